/*
 * Decides which links a WebView loads itself and which go to other apps. tel: links, PDFs and
 * links containing ".co/" open externally. Maps and Photos links, and intent-style links that some
 * app can handle, open through a chooser and then finish the activity. Other http(s) links load in
 * place.
 */
package webview

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException

import androidx.fragment.app.FragmentActivity

import com.branelor.app.R
import utils.orFalse

class LinkHandlingWebViewClient(private val activity: FragmentActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // Inject JS to remove the toolbar from Google Drive pages
        if (url?.startsWith(("https://drive.google.com")).orFalse() && view != null) {
            view.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String) = when {
        //This is to support Android phone call.
        url.startsWith("tel:") -> {
            val intent = android.content.Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse(url)
            }
            activity.startActivity(intent)
            true
        }

        url.endsWith(".pdf", ignoreCase = true) || url.contains(".co/") -> {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        }

        url.startsWith("https://")
            || url.startsWith("http://") ->

            when {
                url.startsWith("https://www.google.com/maps/") -> {
                    activity.startActivity(
                        Intent.createChooser(
                            android.content.Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                            activity.resources.getString(R.string.imagePickerTitle)
                        )
                    )
                    // Closes the activity hosting this WebView after the chooser has been started.
                    activity.finish()
                    true
                }

                url.startsWith("https://photos.google.com/") -> {
                    activity.startActivity(
                        Intent.createChooser(
                            android.content.Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                            activity.resources.getString(R.string.imagePickerTitle)
                        )
                    )
                    activity.finish()
                    true
                }

                else -> {
                    // Any other http(s) link stays in this WebView.
                    false
                }
            }

        else -> {
            (try {
                // Other schemes are parsed as intent URIs. A malformed one yields null, which
                // makes the whole branch false, so the WebView handles the URL itself.
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                null
            })
                ?.also {
                    // The parsed intent is narrowed before launch: its action is forced to VIEW,
                    // the BROWSABLE category is added, the component and selector are cleared, and
                    // the four URI-permission grant flags are masked off. The page therefore
                    // cannot name a target component or pass URI grants.
                    it.action = Intent.ACTION_VIEW
                    it.addCategory(Intent.CATEGORY_BROWSABLE)
                    it.component = null
                    it.selector = null
                    it.flags = it.flags and (
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                        ).inv()
                    // MATCH_DEFAULT_ONLY limits the check to activities that accept implicit
                    // intents.
                    if (activity.packageManager.resolveActivity(
                            it,
                            PackageManager.MATCH_DEFAULT_ONLY
                        ) != null
                    ) {
                        activity.startActivity(
                            Intent.createChooser(
                                it, activity.getString(R.string.imagePickerTitle)
                            )
                        )
                        activity.finish()
                    } else {
                        // With no matching activity, an optional fallback URL carried in the
                        // intent extras is loaded in this WebView; only an http(s) fallback is used.
                        it.getStringExtra(activity.getString(R.string.ek_browser_fallback))
                            ?.takeIf { fallback -> fallback.startsWith("https://") || fallback.startsWith("http://") }?.let {
                                view.loadUrl(it)
                            }
                    }
                } != null
        }
    }
}
