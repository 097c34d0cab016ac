/*
 * Converts the account service's DTOs into app models, replacing each missing field with an empty
 * string or zero so the models never hold null. Each method is a pure one-to-one mapping.
 */
package o9

import app.account.SsoCredentials
import app.account.UserProfile
import app.ward.dto.SsoTokenDTO
import app.ward.dto.UserProfileDTO
import app.ward.dto.WardDTO
import model.Ward
import services.Service

/** Maps the account service's payloads (user, tokens, wards) to the app's models. */
class ChatMapper {

    /**
     * For example, a DTO with a null role and no services gives role "" and an empty service list.
     */
    fun toUserProfile(dto: UserProfileDTO): UserProfile = UserProfile(
        id = dto.id.orEmpty(),
        name = dto.name.orEmpty(),
        email = dto.email.orEmpty(),
        role = dto.role.orEmpty(),
        timeZone = dto.timeZone.orEmpty(),
        services = dto.services.orEmpty().map {
            // Only id, name and url are copied, and the service's other properties take their
            // defaults.
            Service(it.id.orEmpty(), it.name.orEmpty(), it.url.orEmpty())
        },
        profilePictureUrl = dto.avatar.orEmpty(),
    )

    fun toCredentials(dto: SsoTokenDTO): SsoCredentials = SsoCredentials(
        clientId = dto.clientId ?: 0,
        accessToken = dto.accessToken.orEmpty(),
        expiresIn = dto.expiresIn ?: 0L,
        refreshToken = dto.refreshToken.orEmpty(),
        idToken = dto.idToken.orEmpty(),
    )

    fun toWards(dtos: List<WardDTO>): List<Ward> =
        dtos.map { Ward(it.id.orEmpty(), it.name.orEmpty(), it.avatar.orEmpty()) }
}
