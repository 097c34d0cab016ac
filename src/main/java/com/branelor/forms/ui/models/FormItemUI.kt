/*
 * Converts the forms API's FormDTO into the Serializable list model that also travels as the
 * details screen's argument.
 */
package com.branelor.forms.ui.models

import com.branelor.rooms.forms.provider.repository.remote.api.models.AttributesDTO
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormDTO
import java.io.Serializable

/**
 * One form in a class's forms list: [seenAt] is empty while the user never opened it, and
 * [responseStatus] is "pending" or "completed". Passed to the details screen under "form".
 */
data class FormItemUI(
    val id: String = "",
    val type: String = "",
    val attributes: AttributesUI = AttributesUI(owner = OwnerUI()),
    val seenAt: String = "",
    val responseStatus: String = "",
) : Serializable {
    companion object {
        /** The list model of a form as the rooms forms API sends it. */
        fun from(dto: FormDTO): FormItemUI = FormItemUI(
            id = dto.id.orEmpty(),
            type = dto.type.orEmpty(),
            attributes = attributesFrom(dto.attributes),
            seenAt = dto.seenAt.orEmpty(),
            responseStatus = dto.responseStatus.orEmpty().lowercase(),
        )

        /**
         * A null attributes object still yields a full AttributesUI with an empty owner, so the
         * screens get no null fields from here.
         */
        private fun attributesFrom(dto: AttributesDTO?): AttributesUI = AttributesUI(
            name = dto?.name.orEmpty(),
            closeDate = dto?.closeDate.orEmpty(),
            createdAt = dto?.createdAt.orEmpty(),
            description = dto?.description.orEmpty(),
            mimeGroup = dto?.mimeGroup.orEmpty(),
            mimeType = dto?.mimeType.orEmpty(),
            owner = OwnerUI(
                id = dto?.owner?.id.orEmpty(),
                name = dto?.owner?.name.orEmpty(),
                avatarUrl = dto?.owner?.avatarUrl.orEmpty(),
            ),
            publishDate = dto?.publishDate.orEmpty(),
            status = dto?.status.orEmpty(),
            url = dto?.url.orEmpty(),
        )
    }
}
