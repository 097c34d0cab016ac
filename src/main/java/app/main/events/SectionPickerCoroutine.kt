/*
 * Shows a section selection bottom sheet. It reads the sections once, preselects a default section
 * when none is selected, and sends later selection changes to onSectionsSelected in the activity's
 * lifecycle scope.
 */
package app.main.events

import androidx.lifecycle.lifecycleScope
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import result.ResultHolder
import flows.SectionFlows
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import preferences.SectionDefaults
import selection.SectionUi
import com.branelor.app.R

suspend fun sectionPicker(
    mainActivity: MainActivity,
    res: ResultHolder<*>
) {
    AppLogger.log("ENTER SECTION BOTTOM with Event: " + res.content)
    // Returns before showing any dialog when the result carries no data.
    if (res.data() == null) return
    // first() takes a single snapshot, so later section changes do not reach a dialog that is
    // already open.
    val sections = MainActivityFlow(
        SectionFlows.observe(mainActivity.viewModelMain.sectionsRepository.sections()),
        mainActivity.viewModelMain,
        1
    ).first() as List<*>
    val list: Array<SectionUi> = mainActivity.viewModelMain.toSelectionItems(sections).toTypedArray()
    // Shared with the selection handler, which may change it later.
    val sectionEdited = Ref.BooleanRef()
    // The default is applied only when nothing is selected, and the flag records that this
    // preselection changed the list.
    if (list.none { it.isSelected }) {
        val defaultSection: SectionUi? = list.firstOrNull { SectionDefaults.isDefault(it.id) }
        if (defaultSection != null) {
            sectionEdited.element = true
            defaultSection.isSelected = true
        }
    }
    val openDialog: SelectionBottomSheetDialog = SelectionBottomSheetDialog.show(
        mainActivity.getSupportFragmentManager(),
        mainActivity.getResources().getString(R.string.select_sections_title),
        list,
        list.filter { it.isSelected }.toTypedArray()
    )
    // Each change starts its own coroutine, and every call gets the same flag object and dialog.
    openDialog.onSelectionChanged = { old, new ->
        mainActivity.lifecycleScope.launch {
            onSectionsSelected(mainActivity, old, new, sectionEdited, openDialog)
        }
    }
}
