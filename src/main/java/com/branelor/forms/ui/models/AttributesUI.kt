/*
 * Holds the display attributes of a form or form element; every field except owner defaults to an
 * empty string or zero.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep

@Keep
data class AttributesUI (
    val name: String = "",
    val closeDate: String = "",
    val createdAt: String = "",
    val description: String = "",
    val mimeGroup: String = "",
    val mimeType: String = "",
    val owner: OwnerUI,
    val publishDate: String = "",
    val status: String = "",
    val url: String = "",
    val position: Int = 0,
    val title: String = "",
    val typeOfElement: String = "",
    val elementType: String = "",
)
