/*
 * Static helpers, called from layout bindings, that set a view's visibility and load an avatar
 * through Glide.
 */
package adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/** The app's own binding adapters, called from its data bindings. */
object BindingAdapters {
    /** Shows [view] when [visible] is true, hides it (GONE) when it is false or null. */
    @JvmStatic
    fun isVisible(view: View, visible: Boolean?) {
        // Null counts as false, so an unset binding value hides the view rather than leaving it
        // visible.
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    /**
     * Loads the avatar at [url] into [view], cropped to a circle; [name] becomes its content
     * description. Without a URL the view shows [placeholder]; a failed load shows [error] (or
     * [placeholder] when there is none). [circle] false keeps the picture square.
     */
    @JvmStatic
    fun setAvatar(
        view: ImageView,
        url: String?,
        name: String?,
        placeholder: Drawable?,
        error: Drawable?,
        circle: Boolean?,
    ) {
        view.contentDescription = name
        if (url.isNullOrBlank()) {
            // Clearing first cancels any pending Glide load, so a recycled view cannot later
            // receive an older avatar over the placeholder.
            Glide.with(view).clear(view)
            view.setImageDrawable(placeholder)
            return
        }
        var request = Glide.with(view).load(url).placeholder(placeholder).error(error ?: placeholder)
        // Null counts as true, so circle cropping is the default.
        if (circle != false) {
            request = request.circleCrop()
        }
        request.into(view)
    }
}
