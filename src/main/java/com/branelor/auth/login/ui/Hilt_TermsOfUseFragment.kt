/*
 * Sets the terms screen's permissions manager as it attaches, and exposes that field and the
 * screen's view model through this base.
 */
package com.branelor.auth.login.ui

import android.content.Context
import permissions.PermissionsManager
import permissions.PermissionsManagerImpl

/**
 * Base of [TermsOfUseFragment], written by hand in place of Hilt's generated one: the same base as
 * [Hilt_LoginFragment] (view models from the host activity's factory, the view built in L and set
 * up in W), and the screen's injected field (the permissions manager) is set when it attaches.
 */
abstract class Hilt_TermsOfUseFragment : Hilt_LoginFragment() {

    /** The screen's injected permissions manager. */
    val permissionsManager: PermissionsManager
        get() = (this as TermsOfUseFragment).screenDependency

    /** The screen's view model (the one its lazy gives). */
    val viewModel: TermsOfUseViewModel
        /**
         * Java callers see this getter as termsOfUseViewModel.
         */
        @JvmName("termsOfUseViewModel") get() = (this as TermsOfUseFragment).getViewModel()

    override fun onAttach(context: Context) {
        // Runs after super.onAttach, and each attach makes a new PermissionsManagerImpl. The cast
        // means only TermsOfUseFragment may extend this base.
        super.onAttach(context)
        (this as TermsOfUseFragment).screenDependency = PermissionsManagerImpl()
    }
}
