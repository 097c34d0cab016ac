/*
 * A navigation action that carries a submission and its due date to the history screen. Each call
 * to arguments builds a fresh Bundle under the keys that SubmissionHistoryFragmentArgs.fromBundle
 * reads.
 */
package submission.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.submit.R
import com.branelor.submit.assignment.SubmissionUI
import java.io.Serializable

data class ViewSubmissionHistory(
  val submission: SubmissionUI,
  val assignmentDueDate: String
) : NavDirections {
  override val actionId: Int get() = R.id.viewSubmissionHistoryAction

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
      result.putParcelable("submission", this.submission as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
      result.putSerializable("submission", this.submission as Serializable)
    } else {
      throw UnsupportedOperationException(SubmissionUI::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The due date travels as a plain String, and any parsing is left to the receiving screen.
    result.putString("assignmentDueDate", this.assignmentDueDate)
    return result
  }
}
