/*
 * Shows the terms of use in a web view between a header and two buttons, backed by
 * TermsOfUseViewModel. L inflates fragment_terms_of_use, checks its four required views and stores
 * them in binding. W configures the web view and launches TermsLoadTask in lifecycleScope. It then
 * attaches click and scroll listeners, registers backCallback and collects the view model's
 * uiEvents while the view lifecycle lasts. Every view step in W depends on L having set binding
 * for the same view.
 */
package com.branelor.auth.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.B_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.j0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.launchdarkly.sdk.android.J_2
import permissions.PermissionsManager as ScreenDependency
import kotlinx.coroutines.launch
import app.login.TermsOfUseClickListener as TermsClickListener
import login.TermsEventCollector
import login.TermsLoadTask
import app.login.TermsOfUseScrollListener as TermsScrollListener
import shared.ButtonsBinding
import support.LifecycleSupport as LifecycleFlows
import com.branelor.app.R

class TermsOfUseFragment : Hilt_TermsOfUseFragment() {

    var binding: ButtonsBinding? = null

    lateinit var screenDependency: ScreenDependency

    /**
     * The view model is created lazily on the first getViewModel() call, using the
     * ViewModelStoreOwner that the j0_2 lambda returns.
     */
    val viewModelLazy = viewModels<TermsOfUseViewModel>({ j0_2(7, this)() as ViewModelStoreOwner })

    val backCallback =
        B_2(this, 5)

    override fun L(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val inflate = t().inflate(R.layout.fragment_terms_of_use, container,
            false)


        // Required ids are checked in the order primary button, secondary button, header, web
        // view. The first lookup that gives null decides which resource name the
        // NullPointerException reports.
        val actionButtonDeclineView =  J_2.E(R.id.terms_primary_button, inflate)

        if (actionButtonDeclineView != null) {
            val actionButtonContinueView = J_2.E(R.id.terms_secondary_button, inflate)

            if (actionButtonContinueView != null) {
                val headerTextView  = J_2.E(R.id.terms_header, inflate)

                if (headerTextView != null) {
                    val termsOfUseWebView = J_2.E(R.id.terms_web_view, inflate)

                    if (termsOfUseWebView != null) {
                        // The web view fills the binding's contentView slot, which W later casts
                        // back to WebView.
                        val fragmentTermsOfUseBinding = ButtonsBinding(inflate as ConstraintLayout,
                            actionButtonDeclineView as MaterialButton?, actionButtonContinueView as MaterialButton?,
                            headerTextView as MaterialTextView?, termsOfUseWebView as WebView, 4)

                        binding = fragmentTermsOfUseBinding
                        val constraintLayout = fragmentTermsOfUseBinding.getRoot()
                        return constraintLayout
                    }

                    val message = StringBuilder()
                    message.append("Missing required view with ID: ")
                    message.append(inflate.getResources().getResourceName(R.id.terms_web_view))
                    throw NullPointerException(message.toString())
                }

                val message = StringBuilder()
                message.append("Missing required view with ID: ")
                message.append(inflate.getResources().getResourceName(R.id.terms_header))
                throw NullPointerException(message.toString())
            }

            val message = StringBuilder()
            message.append("Missing required view with ID: ")
            message.append(inflate.getResources().getResourceName(R.id.terms_secondary_button))
            throw NullPointerException(message.toString())
        }

        val message = StringBuilder()
        message.append("Missing required view with ID: ")
        message.append(inflate.getResources().getResourceName(R.id.terms_primary_button))
        throw NullPointerException(message.toString())
    }

    override fun W(
        view: View
    ) {
        // Each step below re-reads binding and simply skips its work when binding is null, instead
        // of throwing.
        val fragmentTermsOfUseBinding = this.binding
        if (fragmentTermsOfUseBinding != null) {
            // setInitialScale takes a percentage and is applied before the settings and the
            // content load.
            val termsWebView = fragmentTermsOfUseBinding.contentView as WebView?
            termsWebView?.setInitialScale(1)
        }
        var termsOfUseBinding = this.binding

        if (termsOfUseBinding != null) {
            val webSettings = (termsOfUseBinding.contentView as WebView?)?.getSettings()
            webSettings?.let {
                // JavaScript is turned on. Pinch zoom stays available while the on-screen zoom
                // buttons are hidden. The wide viewport, overview mode and text autosizing fit the
                // page to the screen width.
                webSettings.setJavaScriptEnabled(true)
                webSettings.setBuiltInZoomControls(true)
                webSettings.setDisplayZoomControls(false)
                webSettings.setUseWideViewPort(true)
                webSettings.setLoadWithOverviewMode(true)
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                webSettings.setMixedContentMode(2)
                webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36")
            }
        }

        // TermsLoadTask is launched only after the web view settings are applied, and it is
        // cancelled when the fragment's lifecycle ends.
        lifecycleScope.launch(block = TermsLoadTask(this, null))

        termsOfUseBinding = this.binding
        if (termsOfUseBinding != null) {
            // Both buttons use TermsClickListener and differ only in the index: 0 for the primary
            // button, 1 for the secondary one.
            val termsOfUseDeclineButton = termsOfUseBinding.primaryButton as MaterialButton?
            termsOfUseDeclineButton?.setOnClickListener(TermsClickListener(this, 0))
        }
        termsOfUseBinding = this.binding
        if (termsOfUseBinding != null) {
            (termsOfUseBinding.contentView as WebView?)?.setOnScrollChangeListener(TermsScrollListener(this))
        }
        termsOfUseBinding = this.binding
        if (termsOfUseBinding != null) {
            val termsOfUseAcceptButton = termsOfUseBinding.secondaryButton as MaterialButton?
            termsOfUseAcceptButton?.setOnClickListener(TermsClickListener(this, 1))
        }
        // backCallback is registered against viewLifecycleOwner, so it is tied to this view's
        // lifecycle rather than the fragment's.
        a0().a().a(viewLifecycleOwner, this.backCallback)

        // uiEvents go to TermsEventCollector through LifecycleFlows. Because this is bound to
        // viewLifecycleOwner, collection follows the view's lifecycle.
        LifecycleFlows.collectWithLifecycle(
            getViewModel().uiEvents,
            viewLifecycleOwner,
            TermsEventCollector(this, null)
        )
    }

    /**
     * The first read of value here creates the view model.
     */
    fun getViewModel(): TermsOfUseViewModel = viewModelLazy.value
}
