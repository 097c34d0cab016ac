/*
 * Sends the time zone name to the auth API, passing deviceIdStateView's value both as the call's
 * first argument and as the id of the "users" resource in the body.
 */
package app.auth

import com.branelor.auth.provider.repository.models.TimeZoneAttribute
import com.branelor.auth.provider.repository.models.TimeZoneBody
import com.branelor.auth.provider.repository.models.TimeZoneData

suspend fun AuthRepository.updateUserTimeZone(timeZone: String) =
    api.updateTimeZone(
        deviceIdStateView.value,
        TimeZoneBody(
            TimeZoneData(
                "users",
                deviceIdStateView.value,
                TimeZoneAttribute(timeZone)
            )
        )
    )
