package com.branelor.core.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Shows the page at the "url" argument in a web view; "title" names the page. */
class WebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            webViewClient = WebViewClient()
            requireArguments().getString(ARG_URL)?.takeIf { it.isNotEmpty() }?.let { loadUrl(it) }
        }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        /** The arguments that open [url] under [title]. */
        @JvmStatic
        fun createArgs(url: String, title: String): Bundle = bundleOf(ARG_URL to url, ARG_TITLE to title)
    }
}
