package login

/** The service has sent a sign-in code to [phoneNumber]; the screen goes on to the code entry. */
data class PhoneCodeSent(val phoneNumber: String, val countryCode: String?)
