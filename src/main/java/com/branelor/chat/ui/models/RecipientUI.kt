/*
 * A parcelable person record for the thread screens; every field defaults to empty, 0 or no wards.
 */
package com.branelor.chat.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A person a message goes to or comes from, as the thread screens show them: [role] is a string
 * resource id (teacher, parent or student), [wards] the names of a parent's children.
 */
@Parcelize
data class RecipientUI(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val role: Int = 0,
    val wards: List<String> = emptyList(),
) : Parcelable {
    /**
     * Blank parts leave no stray space: "Ana" and "" give "Ana", and two empty parts give "".
     */
    val fullName: String get() = "$firstName $lastName".trim()
}
