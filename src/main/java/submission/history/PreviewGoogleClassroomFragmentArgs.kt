/*
 * Rebuilds the preview screen's arguments from a navigation bundle. It accepts only a present,
 * non-null assignment stored under the same key that the directions use.
 */
package submission.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.submit.assignment.AssignmentUI
import java.io.Serializable

data class PreviewGoogleClassroomFragmentArgs(
        val assignment: AssignmentUI
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewGoogleClassroomFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel the app's own
            // AssignmentUI class.
            bundle.setClassLoader(PreviewGoogleClassroomFragmentArgs::class.java.classLoader)
            val __assignment : AssignmentUI?
            if (bundle.containsKey("assignment")) {
                if (Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
                    // get returns whatever was stored, so a value of another type fails this cast
                    // with a ClassCastException before the null check below is reached.
                    __assignment = bundle.get("assignment") as AssignmentUI?
                } else {
                    throw UnsupportedOperationException(AssignmentUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null and a key that is absent each give their
                // own IllegalArgumentException message.
                if (__assignment == null) {
                    throw IllegalArgumentException("Argument \"assignment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
            }
            return PreviewGoogleClassroomFragmentArgs(__assignment)
        }
    }
}
