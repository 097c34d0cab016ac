/*
 * Turns the sections picker's confirmation into a one-shot collection that applies the
 * subscription changes.
 */
package app.main.events

import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlin.jvm.internal.Ref

/**
 * The user confirmed the sections picker: the rows ticked now ([selected]) are subscribed and the
 * rows no longer ticked of [previous] unsubscribed; [dialog] shows the outcome.
 */
internal suspend fun onSectionsSelected(
    activity: MainActivity,
    previous: List<*>,
    selected: List<*>,
    changed: Ref.BooleanRef,
    dialog: SelectionBottomSheetDialog,
) {
    // The collector takes the new ticks before the old ones, the reverse of this function's
    // parameter order.
    SelectionSheetCollector(activity, selected, previous, changed, dialog).collect()
}
