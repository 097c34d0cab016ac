package app.login

import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.flow.collectLatest

/** Collects the terms-of-use view model flows one after another. */
suspend fun TermsOfUseFragment.collectTermsOfUse() {
    // Each call suspends while its flow stays active, so these run strictly in order.
    viewModel.vmHtmlFlow.collectLatest { html -> loadTermsOfUseHtml(html) }
    viewModel.termsAcceptedFlow.collectLatest { state -> updateTermsLabel(state) }
    viewModel.termsButtonTextFlow.collectLatest { state -> updateTermsButton(state) }
    viewModel.termsErrorFlow.collectLatest { error -> showTermsError(error) }
}
