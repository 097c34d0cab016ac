package androidx.compose.ui.platform

import androidx.paging.PagedList
import attachments.Attachment2
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment

/**
 * The app's one-argument callback merged under this name. Kind 20: a country row clicked in the
 * country code selector becomes its chosen country. Kind 29: a new page list of the attachments
 * screen goes to its adapter.
 */
class t0_2(val kind: Int, val target: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            20 -> (target as CountryCodeSelectorFragment).viewModel.selectedCountryFlow.value = value as CountryCode
            29 -> (target as MessagesThreadAttachmentsFragment).adapter.submitList(value as PagedList<Attachment2>?)
            else -> throw IllegalArgumentException("t0_2 kind $kind")
        }
    }
}
