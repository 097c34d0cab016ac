package com.branelor.forms.ui.models

import java.io.Serializable

/** The teacher or staff member who published a form, as the forms screens show it. */
data class OwnerUI(
    val id: String = "",
    val name: String = "",
    val avatarUrl: String = "",
) : Serializable
