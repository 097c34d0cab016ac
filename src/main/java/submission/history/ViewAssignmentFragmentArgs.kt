/*
 * Rebuilds the assignment view's arguments from a navigation bundle and requires a non-null
 * assignmentId string.
 */
package submission.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewAssignmentFragmentArgs(
        val assignmentId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAssignmentFragmentArgs {
            bundle.setClassLoader(ViewAssignmentFragmentArgs::class.java.classLoader)
            val __assignmentId : String?
            if (bundle.containsKey("assignmentId")) {
                __assignmentId = bundle.getString("assignmentId")
                // getString returns null both for a stored null and for a value of another type,
                // so both cases end up here.
                if (__assignmentId == null) {
                    throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            }
            return ViewAssignmentFragmentArgs(__assignmentId)
        }
    }
}
