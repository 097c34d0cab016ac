/*
 * Keeps app-wide user and ward state in state flows, which collectors read and watch.
 */
package l9

import app.account.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import model.Ward

/** Keeps the signed-in user, their wards and the selected ward while the app runs. */
class NotificationChannelHelper {
    /**
     * Starts as an empty profile, never null, so collectors always get a value.
     */
    val user: MutableStateFlow<UserProfile> = MutableStateFlow(UserProfile())

    /**
     * Starts empty until wards are loaded.
     */
    val wards: MutableStateFlow<List<Ward>> = MutableStateFlow(emptyList())

    /**
     * Starts as an empty Ward, so "nothing selected" is this default, not null.
     */
    val selectedWard: MutableStateFlow<Ward> = MutableStateFlow(Ward())
}
