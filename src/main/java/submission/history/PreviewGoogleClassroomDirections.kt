/*
 * Builds the navigation action to the Google Classroom preview. It packs the assignment into a
 * bundle under the key that PreviewGoogleClassroomFragmentArgs reads back.
 */
package submission.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.submit.R
import com.branelor.submit.assignment.AssignmentUI
import java.io.Serializable

 data class PreviewGoogleClassroomDirections(
    val assignment: AssignmentUI
): NavDirections {
    override val actionId: Int get() = R.id.preview_google_classroom

    override val arguments: Bundle get() {
        val __result = Bundle()
        // The type check runs each time arguments is read. Parcelable is tried first, so a class
        // implementing both is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            __result.putParcelable("assignment", this.assignment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            __result.putSerializable("assignment", this.assignment as Serializable)
        } else {
            // This error surfaces only when navigation reads the arguments, not when the
            // directions object is built.
            throw UnsupportedOperationException(AssignmentUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    override fun toString(): String = "PreviewGoogleClassroom(assignment=$assignment)"
}
