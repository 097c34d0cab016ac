/*
 * Inflates the page's layout and keeps its binding from onCreateView until onDestroyView, wires
 * both buttons in onViewCreated, and observes two of the shared view model's LiveData values with
 * the view's lifecycle owner, so those observers stop when the view goes. Every access to
 * viewModel looks it up again through the parent fragment, so the page must sit inside a
 * LoginFragment or that access throws. The forgot-password card is reached through the parent's
 * binding, never through this page's own views.
 */
package com.branelor.auth.login.ui.adapters

import U3.LoginUserPasswordClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.login.LoginLambda
import com.branelor.app.R
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.login.ui.emailError
import loginbinding.FragmentLoginUserPasswordBinding
import permissions.PermissionsManager
import permissions.PermissionsManagerImpl

/**
 * The sign-in screen's second page: sign in with a user name and password. It shares the screen's
 * view model; the sign-in button starts the sign-in and the forgot-password link slides in the
 * screen's card for it.
 */
class LoginUserPasswordFragment : Fragment() {

    /**
     * Null outside the view's lifetime, so code that may run after onDestroyView reads it with
     * null checks.
     */
    var binding: FragmentLoginUserPasswordBinding? = null

    /** Tells whether push notifications are allowed, which the sign-in reports. */
    val permissionsManager: PermissionsManager = PermissionsManagerImpl()

    /** The sign-in screen's view model (this page is one of its pager's pages). */
    val viewModel: LoginViewModel
        get() = (requireParentFragment() as LoginFragment).loginViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_user_password, container, false)
        val pageBinding = FragmentLoginUserPasswordBinding.bind(view)
        binding = pageBinding
        return pageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageBinding = binding ?: return
        // One listener class serves both buttons, and the second argument tells them apart: 0 goes
        // with the forgot-password button and 1 with the sign-in button.
        pageBinding.forgotPasswordButton.setOnClickListener(LoginUserPasswordClickListener(this, 0))
        pageBinding.loginButton.setOnClickListener(LoginUserPasswordClickListener(this, 1))
        // The forgot-password card belongs to the screen, so the screen's binding slides it in.
        viewModel.clickEvent.observe(viewLifecycleOwner) { show ->
            val screen = parentFragment as? LoginFragment ?: return@observe
            // The event is dropped when the parent is not a LoginFragment or when the parent's
            // view, and so its binding, is gone.
            val screenBinding = screen.binding ?: return@observe
            LoginLambda(screen, screenBinding, 2).invoke(show)
        }
        // The message of a refused sign-in shows on the password, while this page is the one shown.
        viewModel.emailError.observe(viewLifecycleOwner) { message ->
            if (isResumed && !message.isNullOrBlank()) binding?.passwordInput?.error = message
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no views after they are destroyed; the observers
        // end with the same view lifecycle.
        binding = null
    }
}
