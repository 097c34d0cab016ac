/*
 * Rebuilds the history screen's two required navigation arguments from a Bundle. It reads the keys
 * "submission" and "assignmentDueDate", the same keys that ViewSubmissionHistory.arguments writes,
 * so the two files must change together. A missing key and a key with a null value are both
 * rejected with IllegalArgumentException.
 */
package submission.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.submit.assignment.SubmissionUI
import java.io.Serializable

data class SubmissionHistoryFragmentArgs(
  val submission: SubmissionUI,
  val assignmentDueDate: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubmissionHistoryFragmentArgs {
      // Sets the class loader before any read so that the SubmissionUI stored in the bundle can be
      // unmarshalled with the app's classes.
      bundle.classLoader = SubmissionHistoryFragmentArgs::class.java.classLoader
      val __submission : SubmissionUI?
      if (bundle.containsKey("submission")) {
        // The type check happens at runtime. A SubmissionUI that is neither Parcelable nor
        // Serializable fails here with UnsupportedOperationException even though the key is
        // present.
        if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) ||
            Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
          // Bundle.get returns an untyped value, so the cast gives the result its type.
          __submission = bundle.get("submission") as SubmissionUI?
        } else {
          throw UnsupportedOperationException(SubmissionUI::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is still treated as an error, because the field
        // is non-null.
        if (__submission == null) {
          throw IllegalArgumentException("Argument \"submission\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"submission\" is missing and does not have an android:defaultValue")
      }
      val __assignmentDueDate : String?
      if (bundle.containsKey("assignmentDueDate")) {
        // Bundle.getString returns null both for a null value and for a value that is not a
        // String, so either case reaches the null check below.
        __assignmentDueDate = bundle.getString("assignmentDueDate")
        if (__assignmentDueDate == null) {
          throw IllegalArgumentException("Argument \"assignmentDueDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue")
      }
      return SubmissionHistoryFragmentArgs(__submission, __assignmentDueDate)
    }
  }
}
