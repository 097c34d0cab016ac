/*
 * Inflates google_drive_link without a parent and keeps its field and button, exposing them also
 * under the generic names linkInput and insertButton.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.branelor.app.R

/** Binding of layout google_drive_link: the Drive link's text field and its send button. */
class GoogleDriveLinkBinding(val root: View, val etDriveLinkUrl: EditText, val btnDriveLinkUrlSend: Button) {
    /** The link's field and send button, as the shared text watcher (InputWatcher) names them. */
    val linkInput: EditText get() = etDriveLinkUrl
    val insertButton: Button get() = btnDriveLinkUrlSend

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GoogleDriveLinkBinding =
            inflater.inflate(R.layout.google_drive_link, null, false).let {
                // With no parent, the root gets no layout params from a container, so whoever
                // shows it places it.
                GoogleDriveLinkBinding(it, it.findViewById(R.id.etDriveLinkUrl), it.findViewById(R.id.btnDriveLinkUrlSend))
            }
    }
}
