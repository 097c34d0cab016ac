/*
 * Carries a teacher's names, avatar and ids as a Parcelable value whose fields all default to
 * empty strings.
 */
package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = ""
) : Parcelable {
    /**
     * Always joins with one space, so first name "A" and an empty last name give "A ".
     */
    val fullName: String
        get() = "$firstName $lastName"
}
