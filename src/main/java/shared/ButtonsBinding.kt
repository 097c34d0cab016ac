/*
 * Holds the views of a two-button layout. The typed content views are casts of contentView, so
 * each one is null when the layout has the other kind of content.
 */
package shared

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of the app's two-button dialogs (a header, a sub header, a primary and a secondary
 * button), one class for all; [id] names the layout (3: dialog_staff_user, 4: fragment_terms_of_use,
 * whose content view is the terms' WebView instead of a sub header).
 */
class ButtonsBinding(
    private val root: ConstraintLayout,
    val primaryButton: MaterialButton?,
    val secondaryButton: MaterialButton?,
    val headerText: MaterialTextView?,
    val contentView: View?,
    @Suppress("unused") val id: Int,
) {
    /** The sub header (dialog_staff_user). */
    val subHeaderText: MaterialTextView? get() = contentView as? MaterialTextView

    /** The terms' WebView (fragment_terms_of_use). */
    val webView: WebView? get() = contentView as? WebView

    /**
     * Returns the root layout that holds the other views. Any of the view fields may be null, so
     * callers check them.
     */
    fun getRoot(): ConstraintLayout = root
}
