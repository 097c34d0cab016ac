/*
 * Describes the navigation action back to the messages thread: its action id plus a fresh Bundle,
 * built on every read, holding an optional thread, a success flag and three optional ids.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.R
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

public data class ActionReportMessageFragmentToMessagesThreadFragment(
  public val thread: ThreadUI? = null,
  public val reportSuccess: Boolean = false,
  public val threadId: String? = null,
  public val classId: String? = null,
  public val wardId: String? = null,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_ReportMessageFragment_to_MessagesThreadFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Checked on the class, not the value; were ThreadUI neither Parcelable nor Serializable,
      // the thread key would be left out entirely.
      if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        result.putParcelable("thread", this.thread as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        result.putSerializable("thread", this.thread as Serializable?)
      }
      // The key is report_success, not the property name, and readers must match it.
      result.putBoolean("report_success", this.reportSuccess)
      result.putString("threadId", this.threadId)
      result.putString("classId", this.classId)
      result.putString("wardId", this.wardId)
      return result
    }
}
