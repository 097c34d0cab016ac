/*
 * Serializable data class holding one staff member's identity, contact and display strings; every
 * field has a default, so it can be built with no arguments.
 */
package com.branelor.media.staff.ui.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

/**
 * Equality still compares all eleven fields, so any two equal objects get the same hash even
 * though first, last, department and filterColor are left out of it.
 */
@Keep
data class StaffMemberUI(
    val id: Long = 0L,
    val avatar: String = "",
    var first: String = "",
    var last: String = "",
    val fullName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val link: String = "",
    val title: String = "",
    val department: String = "",
    val filterColor: String = "",
) : Serializable {

    // Only identity and contact fields take part in the hash
    override fun hashCode(): Int = Objects.hash(id, fullName, title, email, phoneNumber, avatar, link)
}
