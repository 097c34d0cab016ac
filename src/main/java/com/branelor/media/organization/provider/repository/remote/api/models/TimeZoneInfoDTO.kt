/*
 * Gson-mapped holder for a time zone's canonical identifier, null when absent.
 */
package com.branelor.media.organization.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

data class TimeZoneInfoDTO(
    @field:SerializedName("canonical_identifier") val canonicalIdentifier: String? = null,
)
