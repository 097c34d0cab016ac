/*
 * Builds its two children in code, the question field above the character count, and keeps them in
 * binding for callers.
 */
package com.branelor.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A question box: the text the user types and a count of its characters. */
class HaveQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The view's parts. */
    class Binding(@JvmField val question: EditText, @JvmField val characterCount: TextView)

    @JvmField
    val binding: Binding = Binding(EditText(context), TextView(context))

    init {
        orientation = VERTICAL
        addView(binding.question)
        addView(binding.characterCount)
    }
}
