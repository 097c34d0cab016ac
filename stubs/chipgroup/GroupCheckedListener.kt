// Stand-in for Material's CheckableGroup internal checked-change listener (the one ChipGroup sets on each chip) under its machine-made name: hands on to the served library; [group] is the group it reports to.
package chipgroup

import com.google.android.material.chip.Chip
import com.google.android.material.internal.MaterialCheckable

/** A chip's internal checked-change listener that knows the group it reports to. */
interface GroupCheckedListener : MaterialCheckable.OnCheckedChangeListener<Chip> {
    val group: Any?
}
