/*
 * Binds one row of the forms list. Assigning formV2 stores it, sets dirty and then calls
 * executePendingBindings, so the row's views update synchronously in the setter rather than on a
 * later frame. executeBindings copies the title, the due date and the completed flag into the
 * three text views, and hasPendingBindings reports dirty until then. A tap on the row asks
 * viewModel to open the current form; both values are read when the tap happens, so either may be
 * assigned after the listener is set.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.branelor.app.R
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.media.formsv2.ui.FormsV2ListViewModel

/**
 * Binding of layout form_v2_item (one form of the forms list), written by hand in place of the
 * data binding compiler's: shows [formV2]'s title, its due date and whether it is completed; a tap opens it.
 */
class FormV2ItemBinding(root: View) : HandWrittenBinding(root) {
    val tvFormV2Title: TextView = root.findViewById(R.id.tvFormV2Title)
    val tvFormV2DueDate: TextView = root.findViewById(R.id.tvFormV2DueDate)
    val tvFormV2Status: TextView = root.findViewById(R.id.tvFormV2Status)

    private var dirty = true

    var formV2: FormV2UI? = null
        set(value) {
            field = value
            dirty = true
            executePendingBindings()
        }

    var viewModel: FormsV2ListViewModel? = null

    init {
        root.setOnClickListener { formV2?.let { viewModel?.openForm(it) } }
    }

    override fun executeBindings() {
        dirty = false
        val form = formV2
        tvFormV2Title.text = form?.title
        val due = form?.dueDate
        // A due date of "Mon 3" is shown through the form_v2_due string, with "Mon 3" as its
        // argument. A null or blank date clears the text and hides the view.
        tvFormV2DueDate.text = if (due.isNullOrBlank()) null else root.context.getString(R.string.form_v2_due, due)
        tvFormV2DueDate.visibility = if (due.isNullOrBlank()) View.GONE else View.VISIBLE
        tvFormV2Status.visibility = if (form?.completed == true) View.VISIBLE else View.GONE
    }

    override fun hasPendingBindings(): Boolean = dirty
}
