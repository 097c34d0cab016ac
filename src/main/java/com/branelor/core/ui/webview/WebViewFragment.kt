/*
 * Creates a WebView as the fragment's whole view, gives it a link-handling client and a download
 * listener bound to this fragment, and loads the url argument.
 */
package com.branelor.core.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import webview.DownloadStartListener
import webview.LinkHandlingWebViewClient

/**
 * Shows the page at the "url" argument in a web view; "title" names the page. Links go through
 * [LinkHandlingWebViewClient], downloads to the system's download manager ([DownloadStartListener]).
 */
class WebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            webViewClient = LinkHandlingWebViewClient(requireActivity())
            setDownloadListener(DownloadStartListener(this@WebViewFragment))
            // A missing or empty url leaves the page blank; requireArguments throws when the
            // fragment has no arguments, and the title argument isn't read here.
            requireArguments().getString(ARG_URL)?.takeIf { it.isNotEmpty() }?.let { loadUrl(it) }
        }

    /** The fragment's context, under the name the download listener uses. */
    fun c0(): Context = requireContext()

    companion object {
        // These keys are shared with createArgs, so the arguments built there are the ones
        // onCreateView reads.
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        /** The arguments that open [url] under [title]. */
        @JvmStatic
        fun createArgs(url: String, title: String): Bundle = bundleOf(ARG_URL to url, ARG_TITLE to title)
    }
}
