/*
 * Acts as one of four callbacks on the dining fragment, chosen by the branch number fixed at
 * construction. Branch 0 applies tab list updates, 1 applies a location filter, 2 fills the
 * disclaimer button, and any other value selects a place by id. Every branch returns Unit.
 */
package app.dining

import U3.ItemClickListener
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import com.branelor.media.dining.R
import com.branelor.media.dining.ui.DiningFragment
import events.DiningLocation
import model.DiningStateUpdate
import app.menu.model.DiningTab
import kotlin.jvm.internal.Lambda
import model.DiningMenuItem
import theme.getColorFromAttr

class DiningUiLambda(
    private val fragment: DiningFragment,
    private val branch: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                val dataState = value as DiningStateUpdate
                // Updates for other tabs are ignored. For the dining tab the list is replaced, and
                // the selection is cleared by passing null.
                if (dataState.tab == DiningTab.DINING) {
                    fragment.viewModel.diningTabItemList.value = dataState.items
                    fragment.viewModel.selectDiningItem(null)
                }
                return Unit
            }
            1 -> {
                val event = value as DiningLocation?
                val locationFilter = fragment.viewModel.locationFilter
                val locationId = event?.id
                // Reload the paging source only when the selected location changes
                if (locationId != locationFilter.locationId) {
                    // For example, a filter id of 5 and an event id of 5 skip the reload. A null
                    // event with a filter of 5 stores null and invalidates, so clearing the filter
                    // also reloads.
                    locationFilter.locationId = locationId
                    locationFilter.pagingSource.value?.invalidate()
                }
                val menuItem =
                    fragment.binding.toolbarDining.menu.findItem(R.id.dining_filter)
                val background =
                    fragment.binding.toolbarDining.getChildAt(0)
                        .findViewById<View>(R.id.dining_filter)
                // The filter view is searched for inside the toolbar's first child and may not be
                // found, in which case only the icon tint changes.
                if (background != null) {
                    background.setBackgroundResource(com.branelor.app.R.drawable.dining_filter_background)
                    // Alpha runs from 0 to 255: fully opaque while a location is chosen, and 25
                    // (about a tenth) without one.
                    background.background.setAlpha(
                        if (event != null) {
                            255
                        } else {
                            25
                        }
                    )
                }
                // The tint uses the theme's colorPrimary while a location is set and
                // colorOnSurface when the filter is cleared.
                menuItem.icon?.setTint(
                    if (event != null) {
                        fragment.requireContext().getColorFromAttr(com.google.android.material.R.attr.colorPrimary)
                    } else {
                        fragment.requireContext().getColorFromAttr(com.google.android.material.R.attr.colorOnSurface)
                    }
                )
                return Unit
            }
            2 -> {
                val item = value as DiningMenuItem
                fragment.binding.btnDisclaimer.isEnabled = true
                val disclaimer = fragment.resources.getString(com.branelor.app.R.string.dining_disclaimer)
                // An empty title falls back to the dining_disclaimer string, and a non-empty title
                // is shown as given.
                val title = item.title.ifEmpty {
                    disclaimer
                }
                val spannable = SpannableString(title)
                val underlineSpan = UnderlineSpan()
                spannable.apply {
                    // The span runs from 0 to length, so the whole title is underlined; for
                    // example, a 10-character title gets a span of 0 to 10.
                    setSpan(underlineSpan, 0, length, 0)
                }
                fragment.binding.btnDisclaimer.apply {
                    text = spannable
                    // The listener is rebuilt with this item each time the branch runs, replacing
                    // any earlier one.
                    setOnClickListener(ItemClickListener(17, fragment, item))
                }
                return Unit
            }

            else -> {
                // Any branch other than 0, 1 or 2 lands here, so the value must be a Long place
                // id.
                val placeId = value as Long
                fragment.viewModel.selectDiningItem(placeId)
                return Unit
            }
        }
    }
}
