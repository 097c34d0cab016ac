package app.auth

import java.util.function.Supplier

/**
 * Settings of the signed-in session. [preference] reads the "remember me" choice: when it is true
 * the single sign-on web data (cookies, storage) is kept between sign-ins.
 */
class SessionSettings(val preference: Supplier<Boolean?>)
