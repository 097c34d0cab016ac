/*
 * Shows country codes as rows with a flag, dialling code and name, and marks the row whose name
 * matches the view model's selected country. onCreateViewHolder inflates each row and wraps its
 * three child views in a binding for a CountryCodeViewHolder. onBindViewHolder fills those views
 * and starts one collector job per holder that keeps the radio button in step with the selection
 * flow. A click on a row hands that row's country to the selection callback.
 */
package U3

import T1.AssignmentAdapter
import app.login.CountryCodeSelectorViewModel
import viewholder.BaseViewHolder
import D2.WardItemBinding
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.compose.ui.platform.t0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope as LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.branelor.auth.login.ui.adapters.CountryCode
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.launchdarkly.sdk.android.J_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.branelor.app.R

class CountryCodeAdapter(
    val viewModel: CountryCodeSelectorViewModel,
    val scope: LifecycleCoroutineScopeImpl,
    val selectCountryCode: t0_2,
) :
    AssignmentAdapter<CountryCode, BaseViewHolder>(DIFF_CALLBACK, 1) {

    /**
     * Each holder has at most one running collector, because every bind cancels and replaces the
     * holder's previous job.
     */
    private val bindJobs = HashMap<BaseViewHolder, Job>()

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder returns only a CountryCodeViewHolder or
        // throws.
        val viewHolder = holder as CountryCodeViewHolder
        val countryCode = getItem(position)
        viewHolder.binding.apply {
            (flagImage as ShapeableImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    (rootView as ConstraintLayout).context,
                    countryCode.flagDrawable
                )
            )
            (radioButton as AppCompatRadioButton).text = countryCode.countryCodeNumber
            (nameText as MaterialTextView).text = countryCode.name
            // Keep the radio button in sync with the currently selected country.
            bindJobs.remove(viewHolder)?.cancel()
            // Without the cancel just above, a recycled holder would keep an old collector that
            // could check its radio button for the country it showed before.
            bindJobs[viewHolder] = viewHolder.scope.launch {
                // collectLatest drops work for a superseded emission; because rows are matched by
                // name, with Spain selected only the Spain row is checked.
                viewHolder.viewModel.selectedCountryFlow.collectLatest { selectedCountry ->
                    (radioButton as AppCompatRadioButton).isChecked =
                        countryCode.name == selectedCountry.name
                }
            }

            (rootView as ConstraintLayout).setOnClickListener {
                viewHolder.selectCountryCode(countryCode)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int,
    ): BaseViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country_code, parent, false)
        // Tracks the id of the child view that is looked up, for the error message.
        var missingId = R.id.country_code_radio
        val radioButton = J_2.E(R.id.country_code_radio, view) as AppCompatRadioButton?
        if (radioButton != null) {
            missingId = R.id.country_code_flag
            val flagImage = J_2.E(R.id.country_code_flag, view) as ShapeableImageView?
            if (flagImage != null) {
                missingId = R.id.country_code_name
                val nameText = J_2.E(R.id.country_code_name, view) as MaterialTextView?
                if (nameText != null) {
                    val binding = WardItemBinding(5, view as ConstraintLayout, radioButton, flagImage, nameText)
                    return CountryCodeViewHolder(
                        binding,
                        viewModel,
                        scope,
                        selectCountryCode
                    )
                }
            }
        }
        // Reached when any lookup returns null; for example, a missing flag view reports
        // country_code_flag, since missingId is moved on only after the radio button is found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    companion object {
        val DIFF_CALLBACK = AttachmentDiffCallback(0)
    }
}
