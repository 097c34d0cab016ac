/*
 * Sends the fragment's view creation and view set-up to two hooks a subclass fills in, takes view
 * models from the host activity's factory, and exposes a few fragment members under short names.
 * onCreateView returns the subclass's view, and onViewCreated lets the base class finish before
 * the set-up hook sees that view.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.A_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

/**
 * Base of [LoginFragment], written by hand in place of Hilt's generated one: view models come from
 * the host activity's factory (the application's graph). The screen builds its view in [L] and
 * sets it up in [W]; the fragment calls they use go by their short names here.
 */
abstract class Hilt_LoginFragment : Fragment() {

    /**
     * requireActivity throws if this is read before the fragment is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** Builds the screen's view (onCreateView). */
    abstract fun L(inflater: LayoutInflater, group: ViewGroup?): View

    /** Sets up the built view (onViewCreated). */
    open fun W(view: View) {}

    /**
     * The container is passed on for layout parameters; savedInstanceState is not.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        L(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the base class has finished with the view first.
        W(view)
    }

    /** getLayoutInflater() */
    fun t(): LayoutInflater = layoutInflater

    /** getChildFragmentManager() */
    fun q(): FragmentManager = childFragmentManager

    /** requireActivity() */
    fun a0(): FragmentActivity = requireActivity()

    /** The fragment's own lifecycle. */
    val m0: Lifecycle
        get() = lifecycle

    /** The activity's back dispatcher, under the short name the screen calls. */
    protected fun FragmentActivity.a(): A_2 = A_2(onBackPressedDispatcher)
}
