package app.login

import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Collects the terms-of-use view model flows, each in its own coroutine. */
suspend fun TermsOfUseFragment.collectTermsOfUse() {
    // Each flow stays active, so each is collected in its own coroutine and all four run together.
    coroutineScope {
    launch { viewModel.textState.collectLatest { html -> loadTermsOfUseHtml(html) } }
    launch { viewModel.acceptedState.collectLatest { state -> updateTermsLabel(state) } }
    launch { viewModel.loadingState.collectLatest { state -> updateTermsButton(state) } }
    launch { viewModel.errorState.collectLatest { error -> showTermsError(error) } }
    }
}
