package app.ui.callbacks

import android.view.ViewGroup as AndroidComposeView


/**
 * Applies the captured boolean to a toggle handler, to the focus of a compose view,
 * or passes it to a listener, depending on [kind].
 */
class ViewActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val enabled: Boolean,
) : Function0<Unit> {

    /**
     * Shortcut for kind 1, the focus action on a compose view.
     */
    constructor(view: AndroidComposeView, enabled: Boolean) : this(1, view, enabled)

    override fun invoke() {
        dispatch()
    }

    fun dispatch() {
        when (kind) {
            0 -> (target as ToggleHandler).setEnabled(enabled)
            1 -> {
                val view = target as AndroidComposeView
                // The mapping is inverted on purpose of the flag: true clears focus and false
                // requests it, so callers pass the flag with that meaning.
                if (enabled) {
                    view.clearFocus()
                } else {
                    view.requestFocus()
                }
            }
            else -> (target as Function1<Boolean, Any?>).invoke(enabled)
        }
    }
}
