/*
 * A one-row RecyclerView adapter whose switch mirrors the view model's subscribeToggle and writes
 * user changes back to it. Binding clears the listener, sets the checked state and then reattaches
 * the listener, so programmatic updates never count as taps.
 */
package schoolsmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.google.android.material.materialswitch.MaterialSwitch
import organization.OrganizationItem

/**
 * The schools menu's subscription row: one switch that shows and sets the view model's
 * subscribeToggle. The first tap is recorded in preferences
 * ("subscribe_to_schools_button_tapped"), which stops the sheet's attention animation.
 */
class AdapterSubscription(
    private val viewModel: SchoolsMenuViewModel,
) : RecyclerView.Adapter<AdapterSubscription.SubscriptionViewHolder>() {

    class SubscriptionViewHolder(val switch: MaterialSwitch) : RecyclerView.ViewHolder(switch)

    /**
     * There is always exactly one row, whatever the schools list holds.
     */
    override fun getItemCount(): Int = 1

    /** The row shows no school; a new list of [schools] rebinds it. */
    fun submitList(schools: List<OrganizationItem>?) = notifyItemChanged(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder =
        SubscriptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.schools_menu_subscription_item, parent, false) as MaterialSwitch
        )

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        // Detached first so that setting isChecked below does not fire the old listener, which
        // would record a tap and flip the toggle.
        holder.switch.setOnCheckedChangeListener(null)
        // A null toggle value shows as unchecked.
        holder.switch.isChecked = viewModel.subscribeToggle.value == true
        // Each user change sets the tap flag before it updates the toggle.
        holder.switch.setOnCheckedChangeListener { _, checked ->
            viewModel.sharedPreferencesManager.putValue(TAPPED_KEY, true)
            viewModel.subscribeToggle.value = checked
        }
    }

    private companion object {
        const val TAPPED_KEY = "subscribe_to_schools_button_tapped"
    }
}
