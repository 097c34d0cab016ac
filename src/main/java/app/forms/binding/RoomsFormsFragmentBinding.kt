/*
 * Finds the forms screen's views by id in an inflated rooms_forms_fragment layout and keeps them
 * as fields, so the fragment reaches each view without searching again. inflate inflates the
 * layout and passes the result to bind, while bind alone serves a view inflated elsewhere.
 */
package app.forms.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.R
import com.google.android.material.tabs.TabLayout

/**
 * View binding of layout rooms_forms_fragment: the title, the pending/completed tabs and their
 * pager (in [clFormsList]), and the message shown instead when the class has no forms
 * ([clEmptyForms]).
 */
class RoomsFormsFragmentBinding private constructor(
    val root: View,
    @JvmField val titleView: TextView,
    val clFormsList: View,
    val clEmptyForms: View,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
) {
    companion object {
        /**
         * Each findViewById takes its type from the parameter it fills; an id the layout lacks
         * gives null for a non-null parameter, and construction fails.
         */
        @JvmStatic
        fun bind(view: View): RoomsFormsFragmentBinding = RoomsFormsFragmentBinding(
            view,
            view.findViewById(R.id.titleView),
            view.findViewById(R.id.clFormsList),
            view.findViewById(R.id.clEmptyForms),
            view.findViewById(R.id.tabLayout),
            view.findViewById(R.id.viewPager),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RoomsFormsFragmentBinding =
            bind(inflater.inflate(R.layout.rooms_forms_fragment, parent, attachToParent))
    }
}
