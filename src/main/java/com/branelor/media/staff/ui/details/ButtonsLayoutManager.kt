/*
 * A grid layout manager built from XML attributes, whose span sizes come from
 * ButtonsSpanSizeLookup.
 */
package com.branelor.media.staff.ui.details

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import staffdetails.ButtonsSpanSizeLookup

class ButtonsLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Set in init so the lookup applies before the first layout pass.
        spanSizeLookup = ButtonsSpanSizeLookup(this)
    }
}
