package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Request body of POST v1/auth/phone: the phone number to send a sign-in code to, and the
 * country's calling code ("+1") when one was chosen.
 */
data class PhoneLoginBody(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("country_code") val countryCode: String? = null,
)
