/*
 * Looks up the form details screen's views once, by id, from the root it is given, and exposes
 * them as properties for the screen's code.
 */
package com.branelor.forms.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.core.ui.customviews.ExpandableTextView
import databinding.HandWrittenBinding

/**
 * Binding of layout rooms_forms_details (a class form), written by hand in place of the data
 * binding compiler's: the toolbar with the share and menu buttons, the description card, the
 * loading indicator, the questions' list and the submit button.
 */
class RoomsFormsDetailsBinding(root: View) : HandWrittenBinding(root) {
    /**
     * Each lookup runs at construction, and a missing id fails here because the non-null property
     * rejects the null that findViewById returns.
     */
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val shareButton: ImageButton = root.findViewById(R.id.shareButton)
    val menuButton: ImageButton = root.findViewById(R.id.menuButton)
    val card: View = root.findViewById(R.id.card)
    val description: ExpandableTextView = root.findViewById(R.id.description)
    val loadingIndicator: ProgressBar = root.findViewById(R.id.loadingIndicator)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val submitButton: Button = root.findViewById(R.id.submitButton)
}
