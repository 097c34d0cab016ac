/*
 * Collects the view model's dialog-visible flag and switches the two dim views together, so they
 * are always shown or gone as a pair.
 */
package app.main.events

import android.view.View
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the main screen's dimmed overlay while the view model's dialog is visible, and hides it
 * when the dialog closes.
 */
internal class DialogVisibilityCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val binding = activity.binding
        if (value) {
            // Posted so the overlay callback runs once the group is laid out visible.
            binding.dimVisualizationGroup.post { activity.onOverlayShown() }
            binding.dimVisualizationGroup.visibility = View.VISIBLE
            binding.dimRippleView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE takes both views out of layout, and hiding posts no
            // overlay callback.
            binding.dimVisualizationGroup.visibility = View.GONE
            binding.dimRippleView.visibility = View.GONE
        }
    }
}
