package com.branelor.auth.login.ui.adapters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A country that a phone number can be given for: its [name], its calling code
 * ([countryCodeNumber], such as "+1") and the drawable resource of its flag ([flagDrawable]).
 */
@Parcelize
data class CountryCode(
    val name: String = "United States",
    val countryCodeNumber: String = "+1",
    val flagDrawable: Int = 0,
) : Parcelable
