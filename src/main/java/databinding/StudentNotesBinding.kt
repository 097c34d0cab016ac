package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * Binding of layout student_notes, written by hand in place of the data binding compiler's: the
 * list of the student's notes.
 */
class StudentNotesBinding(root: View) : ViewDataBinding(0, root, null) {
    val rvStudentNotes: RecyclerView = root.findViewById(R.id.rvStudentNotes)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun bind(view: View): StudentNotesBinding = StudentNotesBinding(view)
    }
}
