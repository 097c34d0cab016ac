/*
 * Binds one filter chip: the layout's root must be a Chip, and setting [name] writes the chip's
 * text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.app.R
import com.google.android.material.chip.Chip

/**
 * Binding of layout filter_chip_template (one checkable filter chip of the filters sheet), written
 * by hand in place of the data binding compiler's: the chip shows [name].
 */
class FilterChipTemplateBinding(root: View) : HandWrittenBinding(root) {
    /** The binding's root view (the chip). */
    @JvmField
    val C: View = root

    /**
     * The setter's cast fails if the layout's root is not a Chip.
     */
    var name: String? = null
        set(value) {
            field = value
            (C as Chip).text = value
        }

    companion object {
        /**
         * Inflates and wraps in one step; there is no separate bind.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FilterChipTemplateBinding =
            FilterChipTemplateBinding(inflater.inflate(R.layout.filter_chip_template, parent, attachToParent))
    }
}
