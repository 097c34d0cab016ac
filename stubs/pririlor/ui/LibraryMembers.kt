// Stand-ins for library members that R8 renamed, as this package's files call them.
package pririlor.ui

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.flow.MutableStateFlow

/** RecyclerView.ViewHolder.getAdapterPosition() (the same as getBindingAdapterPosition()) */
fun RecyclerView.ViewHolder.f(): Int = bindingAdapterPosition

/** RequestBuilder.error(drawable) */
fun <T> RequestBuilder<T>.k(drawable: Drawable?): RequestBuilder<T> = error(drawable)

/** MutableStateFlow.setValue(value) */
fun <T> MutableStateFlow<T>.l(value: T) {
    this.value = value
}
