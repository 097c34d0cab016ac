/*
 * Builds an attachment row in code, with no layout file: a text view inside a linear container,
 * and a second text view layered over it in the same frame.
 */
package app.forms.details

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/** A form's attachment row: a text input in a container, with a placeholder shown while it is empty. */
class AttachmentRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The row's parts. */
    class Binding(
        @JvmField val root: FrameLayout,
        @JvmField val inputContainer: LinearLayout,
        @JvmField val inputText: TextView,
        @JvmField val placeholder: TextView,
    )

    /**
     * Created before init runs, since Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    @JvmField
    val binding: Binding = Binding(this, LinearLayout(context), TextView(context), TextView(context))

    init {
        binding.inputContainer.addView(binding.inputText)
        addView(binding.inputContainer)
        /**
         * Added after the container, so the frame draws the placeholder on top of it.
         */
        addView(binding.placeholder)
    }
}
