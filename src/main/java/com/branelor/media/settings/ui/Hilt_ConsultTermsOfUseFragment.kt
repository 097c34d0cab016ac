/*
 * Gives the terms of use screen the host activity's view model factory, so its view models are
 * built from the activity's graph and can only be requested once the fragment is attached.
 */
package com.branelor.media.settings.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of [ConsultTermsOfUseFragment], written by hand in place of Hilt's generated one: view
 * models come from the host activity's factory (the application's graph). The screen has no
 * injected fields.
 */
abstract class Hilt_ConsultTermsOfUseFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
