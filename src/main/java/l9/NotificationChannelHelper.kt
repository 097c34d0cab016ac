package l9

import Jf.E0_2
import Jf.q0_2
import app.account.UserProfile
import model.Ward

/** Keeps the signed-in user, their wards and the selected ward while the app runs. */
class NotificationChannelHelper {
    val user: E0_2<UserProfile> = q0_2.c(UserProfile())

    val wards: E0_2<List<Ward>> = q0_2.c(emptyList())

    val selectedWard: E0_2<Ward> = q0_2.c(Ward())
}
