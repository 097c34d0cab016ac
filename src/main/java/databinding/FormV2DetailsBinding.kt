/*
 * Looks up the form screen's views once, from an existing root. It holds no view model and sets no
 * text itself. There is no inflate or bind helper either, so callers inflate form_v2_details and
 * pass in its root. They also fill in the header, progress, badge, questions list and status
 * themselves.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/** Binding of layout form_v2_details: the form's header, its questions left, the questions and the send button. */
class FormV2DetailsBinding(root: View) : HandWrittenBinding(root) {
    val userRow: View = root.findViewById(R.id.userRow)
    val formIcon: ImageView = root.findViewById(R.id.formIcon)
    val formSubHeaderSection: View = root.findViewById(R.id.formSubHeaderSection)
    val formSubHeaderTitle: TextView = root.findViewById(R.id.formSubHeaderTitle)
    /**
     * Callers set its progress; the binding never does.
     */
    val formProgressBar: ProgressBar = root.findViewById(R.id.formProgressBar)
    val formIsDoneBadge: TextView = root.findViewById(R.id.formIsDoneBadge)
    val questionsList: RecyclerView = root.findViewById(R.id.questionsList)
    val submitButton: Button = root.findViewById(R.id.submitButton)
    val statusText: TextView = root.findViewById(R.id.statusText)
}
