/*
 * Gson model of an item's attributes, read from camelCase JSON keys. Every field is nullable with
 * a null default, so absent keys leave nulls instead of failing. settings and owner nest further
 * DTOs, and roomClassesIds holds a list of class ids.
 */
package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Dates stay raw strings here; nothing in this class parses them.
 */
@Keep
data class AttributesDTO(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("settings")
    val settings: SettingsDTO? = null,

    @SerializedName("closeDate")
    val closeDate: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("publishDate")
    val publishDate: String? = null,

    @SerializedName("mimeGroup")
    val mimeGroup: String? = null,

    @SerializedName("mimeType")
    val mimeType: String? = null,

    @SerializedName("owner")
    val owner: OwnerDTO? = null,

    @SerializedName("roomClassesIds")
    val roomClassesIds: List<String>? = null,

    @SerializedName("formId")
    val formId: String? = null,

    )
