/*
 * Holds the views of the translations prompt layout. The read-only root property returns the first
 * view passed in.
 */
package ui

import android.view.View

/**
 * View binding of the translations prompt (layout translations_onboarding): its root, the root
 * layout again as [rootLayout], and the compose view that shows the prompt. [layoutKind] tells
 * which of the app's single-view layouts the binding was made for.
 */
class OnboardingBinding(
    private val rootView: View,
    @JvmField val rootLayout: View,
    @JvmField val composeView: View,
    @JvmField val layoutKind: Int,
) {
    val root: View get() = rootView
}
