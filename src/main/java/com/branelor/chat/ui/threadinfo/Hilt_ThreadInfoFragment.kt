/*
 * Hands the activity's view model factory, read on each access, to the fragment extending it, so
 * that fragment must be attached when it first asks for a view model.
 */
package com.branelor.chat.ui.threadinfo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of [ThreadInfoFragment], written by hand in place of Hilt's generated one: view models come
 * from the host activity's factory (the application's graph); the fragment inflates and binds its
 * own views.
 */
abstract class Hilt_ThreadInfoFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
