/*
 * Static view helpers for Java and Kotlin callers. The message functions resolve a string resource
 * and pass it on to showSnackbar, so all snackbars share one styling path. Every date function
 * goes through one private parser and prints Unknown when parsing fails. The file helpers create
 * their folders before writing into them.
 */
package utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.app.NotificationManagerCompat
import androidx.paging.PagedList
import com.branelor.base.Resolver
import com.google.android.material.snackbar.Snackbar
import java.io.File

/** Helpers for the screens' views: sizes in dp, snackbar messages, the keyboard, theme colors. */
object DimensionUtils {

    /** The paged lists' configuration built on [builder] (see [core.pagingConfig]). */
    @JvmStatic
    fun buildConfig(builder: PagedList.Config.Builder): PagedList.Config = core.pagingConfig(builder)

    /** [dp] density-independent pixels in pixels on this device. */
    @JvmStatic
    /** Asks where to save a file; see [core.launchSaveFile]. */
    fun launchSaveFile(launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>, fileName: String, mimeType: String) =
        core.launchSaveFile(launcher, fileName, mimeType)

    /**
     * Uses the system display density, not a context's. At density 2.75, 10 dp is 27.5, and adding
     * 0.5 before truncating gives 28. For negative input truncation moves toward zero, so -10 dp
     * gives -27.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** [dp] density-independent pixels in pixels; the same as [dpToPx]. */
    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    /** Shows the string [messageRes] in a snackbar over [view]; errors get a red background. */
    @JvmStatic
    @JvmOverloads
    fun showMessage(view: View, messageRes: Int, isError: Boolean, textSizeSp: Int = 14) {
        // Resolves the resource with the view's context, then uses showSnackbar's short duration,
        // tint and text size.
        showSnackbar(view, view.context.getString(messageRes), isError, textSizeSp)
    }

    /** Shows [message] in a short snackbar over [view], its text [textSizeSp] large. */
    @JvmStatic
    @JvmOverloads
    fun showSnackbar(view: View, message: String, isError: Boolean = false, textSizeSp: Int = 14) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        // Errors get a fixed dark red tint whatever the theme, while other snackbars keep the
        // theme's background.
        if (isError) snackbar.setBackgroundTint(Color.rgb(0xB0, 0x00, 0x20))
        // The message text view is found by Material's snackbar_text id. When it is missing, the
        // size is simply left as it was.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
        snackbar.show()
    }

    /** [isoDate] (an ISO-8601 date or date-time) as a date to show, such as "Mar 4, 2026"; "Unknown" when it doesn't parse. */
    @JvmStatic
    fun toDisplayDate(isoDate: String): String =
        parseDisplayDateTime(isoDate)?.format(java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", java.util.Locale.getDefault())) ?: "Unknown"

    /** [isoDate] as a date to show, followed by its time when [withTime]; "Unknown" when it doesn't parse. */
    @JvmStatic
    fun toDisplayDateTime(isoDate: String, withTime: Boolean): String =
        parseDisplayDateTime(isoDate)?.format(
            java.time.format.DateTimeFormatter.ofPattern(if (withTime) "MMM d, yyyy h:mm a" else "MMM d, yyyy", java.util.Locale.getDefault())
        ) ?: "Unknown"

    /** The time of day of [isoDate], such as "3:30 PM"; "Unknown" when it doesn't parse. */
    @JvmStatic
    fun toDisplayTime(isoDate: String): String =
        parseDisplayDateTime(isoDate)?.format(java.time.format.DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.getDefault())) ?: "Unknown"

    /** [isoDate] in this device's time zone (a date alone is its start of day); null when it doesn't parse. */
    private fun parseDisplayDateTime(isoDate: String): java.time.LocalDateTime? {
        // The zone is read on every call, so a change of device time zone shows in the next
        // result.
        val zone = java.time.ZoneId.systemDefault()
        // The formats are tried in order. A value with an offset is converted to the device zone,
        // a value without one is taken as local time, and a bare date becomes midnight. For
        // example, 15:30 at offset +00:00 shows as 16:30 on a device one hour ahead.
        return runCatching { java.time.OffsetDateTime.parse(isoDate).atZoneSameInstant(zone).toLocalDateTime() }.getOrNull()
            ?: runCatching { java.time.LocalDateTime.parse(isoDate) }.getOrNull()
            ?: runCatching { java.time.LocalDate.parse(isoDate).atStartOfDay() }.getOrNull()
    }

    /** Hides the soft keyboard that [view]'s window shows. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        // The safe cast means a missing service leaves the keyboard alone instead of throwing.
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the avatar at [url] in [view], or the initials of [name] when there is none. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, name: String?) {
        Resolver.loadAvatar(view, url, name)
    }

    /** The color that the theme of [context] gives the attribute [attr]; 0 when it gives none. */
    @JvmStatic
    fun getThemeColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        // With resolveRefs true, references are followed to the final value and its data is
        // returned. An unresolved attribute gives 0, which is a fully transparent color.
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
    }

    /** Whether the user allows the app's notifications. */
    @JvmStatic
    fun areNotificationsEnabled(manager: NotificationManagerCompat): Boolean =
        manager.areNotificationsEnabled()

    /**
     * Writes [bitmap] to the file [filename] in the folder [folder] (PNG for a ".png" name, else
     * JPEG), making the folder first; a null bitmap, or a name that leaves the folder, writes
     * nothing. Answers the file written, or null.
     */
    /** The folder in [fragment]'s cache that picked attachments are written to. */
    @JvmStatic
    fun getDirectory(fragment: androidx.fragment.app.Fragment): String =
        File(fragment.requireContext().cacheDir, "attachments").apply { mkdirs() }.path

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, filename: String, folder: String?): File? {
        if (bitmap == null) return null
        // Keeping only the last name part drops any folders in filename, so "../photos/a.png"
        // becomes "a.png" and is written directly in folder.
        val name = File(filename).name
        if (name.isEmpty() || name == "." || name == "..") return null
        val file = File(folder.orEmpty(), name)
        // The result of mkdirs is not checked, so a folder that cannot be made shows up as an
        // exception when the stream is opened.
        file.parentFile?.mkdirs()
        // The extension is matched without regard to case, so "A.PNG" is saved as PNG and "a.webp"
        // as JPEG.
        val format = if (name.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // Quality 90 applies to JPEG only, since PNG is lossless and ignores it. The stream is
        // closed by use even when compress fails.
        file.outputStream().use { bitmap.compress(format, 90, it) }
        return file
    }
}
