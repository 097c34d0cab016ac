/*
 * Routes taps on links in an ExpandableTextView. Drive, Docs, Sheets and Slides links open in the
 * matching Google app when isAppInstalled finds its package, using an ACTION_VIEW intent pinned to
 * that package. Other links, and links whose app is absent, open in the in-app web view through
 * the view's NavController.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.branelor.core.ui.R
import com.branelor.core.ui.customviews.ExpandableTextView
import utils.isAppInstalled

class ExpandableTextUrlSpan(
    private val target: ExpandableTextView,
    url: String
) : URLSpan(url) {

    override fun onClick(widget: View) {
        // if url starts with mailto: then do not handle it
        if (url.startsWith("mailto:")) return
        // Branches are tried in order and the first match with its app present wins; for example,
        // a spreadsheet link with Sheets absent falls through all of them to the web view.
        if (url.startsWith("https://drive.google.com") && target.context.isAppInstalled("com.google.android.apps.docs")) {
            target.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // setPackage restricts the intent to that one app.
                setPackage("com.google.android.apps.docs")
            })
        } else if (url.startsWith("https://docs.google.com/document") && target.context.isAppInstalled("com.google.android.apps.docs.editors.docs")) {
            target.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                setPackage("com.google.android.apps.docs.editors.docs")
            })
        } else if (url.startsWith("https://docs.google.com/spreadsheet") && target.context.isAppInstalled("com.google.android.apps.docs.editors.sheets")) {
            target.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                setPackage("com.google.android.apps.docs.editors.sheets")
            })
        } else if (url.startsWith("https://docs.google.com/presentation") && target.context.isAppInstalled("com.google.android.apps.docs.editors.slides")) {
            target.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                setPackage("com.google.android.apps.docs.editors.slides")
            })
        } else {
            // The link is passed under the "url" key; findNavController throws if the view has no
            // NavController above it.
            target.findNavController().navigate(
                R.id.action_global_generalWebViewFragment,
                bundleOf("url" to this.url),
                null,
                null
            )
        }
    }
}
