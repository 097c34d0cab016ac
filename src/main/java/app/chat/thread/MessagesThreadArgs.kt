/*
 * Holds the arguments for the message thread screen and rebuilds them from a navigation bundle.
 * Every field is optional: a key missing from the bundle keeps the constructor default. For
 * example, a bundle with only threadId yields thread null, reportSuccess false and null classId
 * and wardId.
 */
package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadArgs(
    val thread: ThreadUI? = null,
    val reportSuccess: Boolean = false,
    val threadId: String? = null,
    val classId: String? = null,
    val wardId: String? = null
) : NavArgs {
    override fun toString(): String =
        "MessagesThreadFragmentArgs(thread=$thread, reportSuccess=$reportSuccess, threadId=$threadId, classId=$classId, wardId=$wardId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadArgs {
            // The class loader is set before any read, so a parcelled ThreadUI can be recreated
            // from the bundle.
            bundle.setClassLoader(MessagesThreadArgs::class.java.classLoader)
            var thread : ThreadUI? = null
            if (bundle.containsKey("thread")) {
                // The check looks at the ThreadUI class itself, so it gives the same answer for
                // every bundle; if it failed, any bundle holding a "thread" key would throw.
                if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                    thread = bundle.get("thread") as ThreadUI?
                } else {
                    throw UnsupportedOperationException(ThreadUI::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
                }
            }
            var reportSuccess = false
            // The boolean is stored under "report_success", not under the camel-case property
            // name.
            if (bundle.containsKey("report_success")) {
                reportSuccess = bundle.getBoolean("report_success")
            }
            var threadId : String? = null
            if (bundle.containsKey("threadId")) {
                threadId = bundle.getString("threadId")
            }
            var classId : String? = null
            if (bundle.containsKey("classId")) {
                classId = bundle.getString("classId")
            }
            var wardId : String? = null
            if (bundle.containsKey("wardId")) {
                wardId = bundle.getString("wardId")
            }
            return MessagesThreadArgs(thread, reportSuccess, threadId, classId, wardId)
        }
    }
}
