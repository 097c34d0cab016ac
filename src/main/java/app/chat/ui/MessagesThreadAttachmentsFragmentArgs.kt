/*
 * Reads the thread id for the attachments screen from a navigation Bundle. It fails with
 * IllegalArgumentException when the key is absent or holds null, and returns the id wrapped in a
 * NavArgs data class.
 */
package app.chat.ui

import android.os.Bundle
import helpers.CodeHelpers
import androidx.navigation.NavArgs

data class MessagesThreadAttachmentsFragmentArgs(
  val threadId: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagesThreadAttachmentsFragmentArgs {
      val __threadId: String?
      if (CodeHelpers.hasArgument(bundle, "bundle", MessagesThreadAttachmentsFragmentArgs::class.java, "threadId")) {
        // getString returns null both for a stored null and for a value of another type, so either
        // case ends in the null error below.
        __threadId = bundle.getString("threadId")
        if (__threadId == null) {
          throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
      }
      // An empty string is accepted here, since only null is rejected.
      return MessagesThreadAttachmentsFragmentArgs(__threadId)
    }
  }
}
