package com.branelor.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Paging block of a list response: which page this is and which one follows (null on the last). */
@Keep
data class MetaResponse(
    @SerializedName("current_page")
    val currentPage: Int? = null,
    @SerializedName("next_page")
    val nextPage: Int? = null,
    @SerializedName("total_pages")
    val totalPages: Int? = null,
    @SerializedName("total_count")
    val totalCount: Int? = null,
)
