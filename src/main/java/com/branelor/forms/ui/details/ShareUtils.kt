/*
 * Builds a plain-text send intent from a form and opens the system chooser for it.
 */
package com.branelor.forms.ui.details

import android.content.Intent
import android.view.View
import com.branelor.forms.ui.models.FormItemUI

/** Shares a class form (its name and link) through the system's share sheet. */
object ShareUtils {
    fun share(view: View, form: FormItemUI) {
        // Blank parts are dropped, so a form with a name but no url shares just the name, with no
        // trailing newline.
        val text = listOf(form.attributes.name, form.attributes.url).filter { it.isNotBlank() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        view.context.startActivity(Intent.createChooser(send, form.attributes.name))
    }
}
