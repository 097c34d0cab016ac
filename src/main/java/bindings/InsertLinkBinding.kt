/*
 * Inflates insert_link without a parent and keeps its field and button, exposing them also under
 * the generic names linkInput and insertButton.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.branelor.app.R

/** Binding of layout insert_link: the link's text field and its send button. */
class InsertLinkBinding(val root: View, val etNonDriveLinkUrl: EditText, val btnNonDriveLinkUrlSend: Button) {
    /** The link's field and send button, as the shared text watcher (InputWatcher) names them. */
    val linkInput: EditText get() = etNonDriveLinkUrl
    val insertButton: Button get() = btnNonDriveLinkUrlSend

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InsertLinkBinding =
            inflater.inflate(R.layout.insert_link, null, false).let {
                // With no parent, the root gets no layout params from a container, so whoever
                // shows it places it.
                InsertLinkBinding(it, it.findViewById(R.id.etNonDriveLinkUrl), it.findViewById(R.id.btnNonDriveLinkUrlSend))
            }
    }
}
