/*
 * Handles WebView page events for two different host fragments, chosen by `type`. With type 0 the
 * host must be an AttachmentViewerFragment. After the default handling, both a finished page and a
 * load error hide its loading indicator. With type 1 the host must be a NewsDetailsDialogFragment,
 * and any URL the page tries to load is sent to the in-app web view destination instead. Any other
 * type keeps the default WebViewClient behaviour.
 */
package app.attachments

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.attachments.databinding.AttachmentViewerFragmentBinding
import app.navigation.NavLookup
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.app.R

/**
 * `fragment` is cast to a concrete class for each type, so pairing a type with the wrong fragment
 * throws ClassCastException on the first matching callback.
 */
class AttachmentWebViewClient(
        val type: Int,
        val fragment: Fragment,
    ) : WebViewClient() {
        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            when (type) {
                0 -> {
                    super.onPageFinished(view, url)
                    ((fragment as AttachmentViewerFragment).requireBinding() as AttachmentViewerFragmentBinding)
                        .loadingIndicator.visibility = View.GONE
                }
                else -> super.onPageFinished(view, url)
            }
        }

        /**
         * The error path hides the indicator too, so it is cleared whether or not loading
         * succeeds.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            when (type) {
                0 -> {
                    super.onReceivedError(view, request, error)
                    ((fragment as AttachmentViewerFragment).requireBinding() as AttachmentViewerFragmentBinding)
                        .loadingIndicator.visibility = View.GONE
                }
                else -> super.onReceivedError(view, request, error)
            }
        }

        /**
         * This is the String overload of the method. For type 1 it returns true after navigating,
         * so the WebView does not also load the URL in place.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String,
        ): Boolean {
            return when (type) {
                1 -> {
                    // Links tapped in a news item open in the in-app web view
                    NavLookup.find(fragment as NewsDetailsDialogFragment)
                        .navigate(R.id.webViewFragment, WebViewFragment.createArgs(url, ""), null, null)
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, url)
            }
        }
    }
