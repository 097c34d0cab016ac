/*
 * Shows the terms of use as HTML in a WebView and titles the toolbar from the view model's section
 * flow. The page reloads each time the view model's terms flow emits. The toolbar action button
 * and the system back press both navigate up. The binding is stored in onCreateView and read in
 * onViewCreated, so views are configured only after inflation.
 */
package com.branelor.media.settings.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ConsultTermsOfUseBinding
import base.collectWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConsultTermsOfUseFragment : Hilt_ConsultTermsOfUseFragment() {

    /**
     * The callback is enabled from creation. It is added in onViewCreated against the view
     * lifecycle owner, so it is removed when the view is destroyed.
     */
    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
    private val viewModel by viewModels<ConsultTermsOfUseViewModel>()
    private var binding: ConsultTermsOfUseBinding? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        DataBindingUtil.inflate<ConsultTermsOfUseBinding>(
            layoutInflater,
            R.layout.consult_terms_of_use,
            container,
            false
        )
            .also { binding = it }
            .root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // An initial scale of 1, a wide viewport and overview mode together start the page zoomed
        // out to fit its width. Pinch zoom stays available, but without on-screen buttons.
        binding?.webView?.setInitialScale(1)
        binding?.webView?.settings?.run {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        lifecycleScope.launch {
            // collectLatest drops unfinished handling of an older string when a newer one arrives.
            // The view model's initial empty string loads a blank page first.
            viewModel.termsInput.collectLatest { termsHtml ->

                val htmlContentInStringFormat = termsHtml
                // Null base and history URLs load the string directly as UTF-8 HTML, with no site
                // origin.
                binding?.webView?.loadDataWithBaseURL(
                    null,
                    htmlContentInStringFormat,
                    "text/html",
                    "utf-8",
                    null
                )
            }
        }

        binding?.actionButton?.setOnClickListener {
            findNavController().navigateUp()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        viewModel.sectionFlow.collectWithLifecycle(getViewLifecycleOwner()) { section ->
            binding?.apply {
                // A null section, or a null or empty title, falls back to the terms of use string;
                // for example, a title of "" shows that string.
                toolbar.title =
                    section?.title.let { if (it.isNullOrEmpty()) getString(R.string.terms_of_use) else it }
            }
        }
    }
}
