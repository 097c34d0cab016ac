package login

/** The do-nothing actions that the sign-in dialogs hold until a caller sets its own. */
object EmptyCallbacks {
    /** The staff user dialog's action. */
    @JvmField
    val STAFF_DIALOG: () -> Unit = {}

    /** The translations prompt's dismiss action. */
    @JvmField
    val TRANSLATIONS: () -> Unit = {}
}
