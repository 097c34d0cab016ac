/*
 * Gson model for a staff directory reply; the member list may arrive under directory, directories
 * or results, and each field stays null when its key is missing.
 */
package com.branelor.media.staff.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
data class StaffDirectoryResponse(
    @SerializedName("directory")
    val directory: List<StaffMemberResponse>? = null,

    @SerializedName("directories")
    val directories: List<StaffMemberResponse>? = null,

    @SerializedName("results")
    val results: List<StaffMemberResponse>? = null,

    @SerializedName("meta")
    val meta: MetaResponse? = null,
)
