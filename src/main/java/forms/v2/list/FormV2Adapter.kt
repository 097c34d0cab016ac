/*
 * Shows a paged list of FormV2UI items through a data-bound row layout. Each row binding gets the
 * list's view model once, when it is created. Each later bind only swaps in the form, so every row
 * reaches the same view model.
 */
package forms.v2.list

import U3.AttachmentDiffCallback
import com.branelor.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.media.formsv2.ui.FormsV2ListViewModel
import databinding.FormV2ItemBinding

class FormV2Adapter(
    val viewModel: FormsV2ListViewModel
) : PagingDataAdapter<FormV2UI, FormV2ViewHolder>(diffCallback) {

    companion object {
        /**
         * Kept in the companion object so it exists before the instance, since it is passed to the
         * superclass constructor.
         */
        val diffCallback = AttachmentDiffCallback<FormV2UI>(28)
    }

    override fun onBindViewHolder(holder: FormV2ViewHolder, position: Int) {
        // getItem returns null for a placeholder, and then the row keeps whatever form it showed
        // before.
        getItem(position)?.let { form ->
            holder.binding.apply {
                formV2 = form
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FormV2ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        var binding = DataBindingUtil.inflate<FormV2ItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.form_v2_item,
            parent,
            false
        )
        binding.apply {
            viewModel = this@FormV2Adapter.viewModel
        }
        return FormV2ViewHolder(binding)
    }
}
