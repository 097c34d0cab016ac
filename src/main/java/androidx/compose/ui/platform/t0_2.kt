/*
 * Dispatches one value by kind: a country choice into the selector's state flow, a builder block
 * onto an attachment holder's container, or a new paged list into the attachments fragment's
 * adapter. The value is cast to the type each kind expects.
 */
package androidx.compose.ui.platform

import androidx.paging.PagedList
import attachments.Attachment2
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment

/**
 * The app's one-argument callback merged under this name. Kind 20: a country row clicked in the
 * country code selector becomes its chosen country. Kind 28: the block that places an image
 * attachment of the user's own message goes to its holder's container. Kind 29: a new page list of the attachments
 * screen goes to its adapter.
 */
class t0_2(val kind: Int, val target: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            20 -> (target as CountryCodeSelectorFragment).viewModel.selectedCountryFlow.value = value as CountryCode
            28 -> (value as builders.BlockReceiver).applyTo((target as app.chat.ui.AttachmentViewHolder).binding.attachmentContainer)
            // A null page list is passed on as well, which clears the adapter's list.
            29 -> (target as MessagesThreadAttachmentsFragment).adapter.submitList(value as PagedList<Attachment2>?)
            else -> throw IllegalArgumentException("t0_2 kind $kind")
        }
    }
}
