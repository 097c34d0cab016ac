package com.branelor.media.formsv2.details.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A form (v2) as the forms list shows it, and as it is handed to the form's details screen. */
@Parcelize
data class FormV2UI(
    val id: String,
    val title: String,
    val description: String?,
    val dueDate: String?,
    val completed: Boolean,
    val requiresSignature: Boolean,
) : Parcelable
