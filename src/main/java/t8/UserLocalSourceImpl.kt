/*
 * Implements the user local source with both values read from UserPreferences on every access.
 * Nothing is cached here, so each read returns whatever the preferences hold at that moment.
 */
package t8

import D5.AccountDao
import D5.ProfileDao
import Qf.G
import u8.UserMapper
import v8.UserPreferences

/** The user local source over the database's account and profile tables. */
class UserLocalSourceImpl(
    @JvmField val accountDao: AccountDao,
    @JvmField val profileDao: ProfileDao,
    @JvmField val localMapper: G,
    @JvmField val preferences: UserPreferences,
    @JvmField val mapper: UserMapper
) : UserLocalSource {
    override val deviceId: String
        get() = preferences.deviceId

    override val pushToken: String
        get() = preferences.pushToken
}
