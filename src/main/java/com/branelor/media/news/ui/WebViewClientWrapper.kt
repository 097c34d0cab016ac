/*
 * Wraps a lambda in a WebViewClient so callers can decide how links are handled without
 * subclassing.
 */
package com.branelor.media.news.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A web view client whose link handling is [overrideUrlLoading]: it gets each request the page
 * makes to navigate and returns true when it handled it (the web view then does not load it).
 */
class WebViewClientWrapper(
    private val overrideUrlLoading: (WebResourceRequest) -> Boolean,
) : WebViewClient() {

    /**
     * Only the request overload is overridden, so the deprecated string-URL variant keeps
     * WebViewClient's default behavior.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
        overrideUrlLoading(request)
}
