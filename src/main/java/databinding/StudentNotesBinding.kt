/*
 * Wraps a student_notes view the caller has already inflated (only bind is offered) and finds its
 * single notes list once by id.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * Binding of layout student_notes, written by hand in place of the data binding compiler's: the
 * list of the student's notes.
 */
class StudentNotesBinding(root: View) : HandWrittenBinding(root) {
    val rvStudentNotes: RecyclerView = root.findViewById(R.id.rvStudentNotes)

    companion object {
        @JvmStatic
        fun bind(view: View): StudentNotesBinding = StudentNotesBinding(view)
    }
}
