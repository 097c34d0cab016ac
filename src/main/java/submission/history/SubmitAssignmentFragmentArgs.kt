/*
 * Builds the screen's navigation arguments from a Bundle and requires a non-null assignmentId
 * string.
 */
package submission.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitAssignmentFragmentArgs(val assignmentId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssignmentFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(SubmitAssignmentFragmentArgs::class.java.getClassLoader())
            // A missing key and a key holding null fail with different IllegalArgumentException
            // messages. Only a non-null string produces an instance.
            if (bundle.containsKey("assignmentId")) {
                val assignmentId = bundle.getString("assignmentId")
                if (assignmentId != null) {
                    return SubmitAssignmentFragmentArgs(assignmentId)
                } else {
                    throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
                }
            }
            throw IllegalArgumentException("Required argument \"" + "assignmentId" + "\" is missing and does not have an android:defaultValue")
        }
    }
}
