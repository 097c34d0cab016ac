// Stand-in for androidx.compose.material.TabRowKt under its machine-made name: a is ScrollableTabRow and b is TabRow, called from non-composable restart code with an explicit composer and $default mask.
package F

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Kotlin allows no direct call of a composable from here, and these two have mangled JVM names, so
 * each runs as a composable lambda through the runtime (ComposableLambda.invoke(composer, changed)).
 * A parameter whose $default bit is set gets TabRow's own default: by leaving it out for the
 * indicator and divider, and from MaterialTheme/TabRowDefaults for the rest.
 */
object o0_2 {
    fun a(selectedTabIndex: Int, modifier: Modifier?, backgroundColor: Long, contentColor: Long, edgePadding: Float,
        indicator: Function3<Any?, Composer, Int, Unit>?, divider: Function2<Composer, Int, Unit>?,
        tabs: Function2<Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // The changed bits are never read; the row is run through compose with 0, while the
        // compiled ScrollableTabRow uses these bits to skip unchanged parameters.
        compose(composer) {
            val m = if (given(1)) modifier!! else Modifier
            val bg = if (given(2)) Color(backgroundColor.toULong()) else MaterialTheme.colors.primarySurface
            val fg = if (given(3)) Color(contentColor.toULong()) else contentColorFor(bg)
            val pad = if (given(4)) Dp(edgePadding) else TabRowDefaults.ScrollableTabRowPadding
            val ind = if (given(5)) asIndicator(indicator) else null
            val div = if (given(6)) asContent(divider) else null
            val t = asContent(tabs)!!
            when {
                ind != null && div != null -> ScrollableTabRow(selectedTabIndex, m, bg, fg, pad, ind, div, t)
                ind != null -> ScrollableTabRow(selectedTabIndex, m, bg, fg, pad, indicator = ind, tabs = t)
                div != null -> ScrollableTabRow(selectedTabIndex, m, bg, fg, pad, divider = div, tabs = t)
                else -> ScrollableTabRow(selectedTabIndex, m, bg, fg, pad, tabs = t)
            }
        }
    }

    fun b(selectedTabIndex: Int, changed: Int, defaults: Int, backgroundColor: Long, contentColor: Long,
        composer: Composer, modifier: Modifier?, divider: Function2<Composer, Int, Unit>?,
        tabs: Function2<Composer, Int, Unit>, indicator: Function3<Any?, Composer, Int, Unit>?) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // The changed bits are never read here either, while the compiled TabRow uses them to
        // skip.
        compose(composer) {
            val m = if (given(1)) modifier!! else Modifier
            val bg = if (given(2)) Color(backgroundColor.toULong()) else MaterialTheme.colors.primarySurface
            val fg = if (given(3)) Color(contentColor.toULong()) else contentColorFor(bg)
            val ind = if (given(4)) asIndicator(indicator) else null
            val div = if (given(5)) asContent(divider) else null
            val t = asContent(tabs)!!
            when {
                ind != null && div != null -> TabRow(selectedTabIndex, m, bg, fg, ind, div, t)
                ind != null -> TabRow(selectedTabIndex, m, bg, fg, indicator = ind, tabs = t)
                div != null -> TabRow(selectedTabIndex, m, bg, fg, divider = div, tabs = t)
                else -> TabRow(selectedTabIndex, m, bg, fg, tabs = t)
            }
        }
    }

    // Not an `as` cast to the function type: Kotlin checks those by arity, and a ComposableLambda
    // (arity 2 and 3 at once) would fail it.
    private fun asIndicator(f: Function3<Any?, Composer, Int, Unit>?): (@Composable (List<TabPosition>) -> Unit)? = erased(f)

}
