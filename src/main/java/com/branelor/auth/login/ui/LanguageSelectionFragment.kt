/*
 * Shows language selection as Compose content. L returns a fresh ComposeView whose content comes
 * from b_2 wrapped in ContentLambda. The viewModel field lazily supplies
 * LanguageSelectionViewModel, and Hilt injects languagePreferences.
 */
package com.branelor.auth.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.b_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.T0_2
import androidx.fragment.app.j0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.y0
import composable.ContentLambda
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import preferences.SharedPreferencesManager as LanguagePreferences

@AndroidEntryPoint
class LanguageSelectionFragment : Hilt_LanguageSelectionFragment() {
    /**
     * Filled by Hilt field injection, so reading it before injection has run throws.
     */
    @Inject
    lateinit var languagePreferences: LanguagePreferences

    @JvmField
    val viewModel: y0

    init {
        // viewModels looks its owner up lazily without thread synchronization, which relies on the
        // value being read only from the main thread.
        viewModel = viewModels<LanguageSelectionViewModel>({ j0_2(5, this)() as ViewModelStoreOwner })
    }

    override fun L(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        val context = requireContext()
        // A new ComposeView is built on each call; requireContext throws if the fragment has no
        // context.
        val view = ComposeView(context)
        view.setViewCompositionStrategy(T0_2.b)
        val content = b_2(10, this, view)
        view.setContent(ContentLambda(-781154624, content, true))
        return view
    }
}
