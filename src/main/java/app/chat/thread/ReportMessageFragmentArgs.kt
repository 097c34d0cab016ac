/*
 * Rebuilds the report screen's arguments from a Bundle: the message item is required and non-null,
 * the thread is optional, and bad input throws instead of producing partial args.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

public data class ReportMessageFragmentArgs(
  public val `item`: MessageUI,
  public val thread: ThreadUI? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
      // Set before any read so the bundle can unmarshal the app's own model classes.
      bundle.setClassLoader(ReportMessageFragmentArgs::class.java.classLoader)
      val `item`: MessageUI?
      if (bundle.containsKey("item")) {
        // Checks the declared class, not the stored value, so every bundle gets the same result
        // here.
        if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) ||
            Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
          `item` = bundle.get("item") as MessageUI?
          if (`item` == null) {
            throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(MessageUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Unlike thread, item has no default, so a missing key is an error.
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      val thread : ThreadUI?
      if (bundle.containsKey("thread")) {
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
            Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
          thread = bundle.get("thread") as ThreadUI?
        } else {
          throw UnsupportedOperationException(ThreadUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing thread key matches the constructor default of null.
        thread = null
      }
      return ReportMessageFragmentArgs(item, thread)
    }
  }
}
