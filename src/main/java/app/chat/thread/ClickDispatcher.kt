/*
 * Dispatches one View.OnClickListener to one of nine behaviours picked by clickId. Each branch
 * casts host, extra1 and extra2 to the exact types it expects, so an id paired with the wrong
 * objects throws ClassCastException on the first click. Branches either launch coroutine objects
 * on a view model's viewModelScope, or flip a model flag and restyle the bound views to match.
 */
package app.chat.thread

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.pririlor.provider.wardsselection.adapter.LoadClassSectionsCoroutine
import com.branelor.pririlor.provider.wardsselection.adapter.LoadClassesCoroutine
import com.branelor.pririlor.provider.wardsselection.adapter.LoadStudentsCoroutine
import com.branelor.pririlor.provider.wardsselection.adapter.LoadWardCoroutine
import com.branelor.pririlor.provider.wardsselection.adapter.UpdateBadgesCoroutine
import com.branelor.forms.ui.details.adapters.ToggleAnswerCoroutine
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.formsv2.details.adapters.UpdateQuestionCoroutine
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens and lists; [clickId] selects what a
 * click does, the other fields hold the objects that click works on.
 */
class ClickDispatcher(
  val clickId: Int,
  val host: Any,
  val extra1: Any,
  val extra2: Any,
) : View.OnClickListener {
  /**
   * view is used only by the fallback branch, which casts it to MaterialRadioButton; every
   * numbered branch ignores it.
   */
  override fun onClick(view: View?) {
    when (clickId) {
      0 -> { // remove a recipient chip
        val fr = host as MessagesThreadFragment
        val recipientUI = extra1 as RecipientUI
        val chip = extra2 as Chip
        val vm = fr.viewModel
        val listToAdd = java.util.ArrayList<RecipientUI>()
        val selected = vm.selectedRecipients
        listToAdd.addAll(selected.value)
        // A recipient not in the selection leaves the contents unchanged, but its chip is still
        // removed below.
        if (listToAdd.contains(recipientUI)) {
          recipientUI.isSelected.set(false)
          listToAdd.remove(recipientUI)
        }
        selected.value = listToAdd
        val list = selected.value
        // With recipients left, their user ids go to FindThreadCoroutine to find a matching
        // thread; for example, removing one of three chips searches with the other two ids.
        // Removing the last one resets the status to NewThread instead.
        if (!list.isEmpty()) {
          val ids = list.size
          val userIds = java.util.ArrayList<String>(ids)
          for (r in list) userIds.add(r.userId)
          vm.viewModelScope.launch(block = FindThreadCoroutine(vm, userIds))
        } else {
          vm.threadStatusState.value = ThreadStatus.NewThread
        }
        fr.binding.recipientsContainer.removeView(chip)
      }
      1 -> { // select another ward
        val outerAdapter = host as pririlor.ui.WardAdapter
        val holder = extra1 as pririlor.ui.WardAdapter.ViewHolder
        val ward = extra2 as com.branelor.pririlor.provider.wardsselection.model.Ward
        val pos = holder.adapterPosition
        // Clicking the ward that is already selected does nothing.
        if (outerAdapter.selectedPosition != pos) {
          val wardId = ward.id
          val vm = outerAdapter.viewModel
          // These launches are not awaited; the classes text and the wards list are reset in the
          // same click, and the user selection is replaced by a new UserSelection.
          vm.viewModelScope.launch(block = LoadClassesCoroutine(vm, wardId))
          vm.viewModelScope.launch(block = LoadWardCoroutine(vm, com.branelor.pririlor.provider.wardsselection.model.UserSelection()))
          vm.mutableClasses.value = ""
          vm.updateWards(emptyList())
          // Students come from the repository's studentClasses map keyed by ward id; a ward
          // missing from the map gives both loaders an empty list.
          val students = vm.classesRepository.studentClasses[wardId] ?: emptyList()
          vm.viewModelScope.launch(block = LoadStudentsCoroutine(vm, students))
          vm.viewModelScope.launch(block = LoadClassSectionsCoroutine(vm, students))
          vm.viewModelScope.launch(block = UpdateBadgesCoroutine(vm))
          val newPos = holder.adapterPosition
          val old = outerAdapter.selectedPosition
          // A negative selectedPosition means no row is highlighted, so there is nothing to clear;
          // otherwise the old row is unselected and rebound first. A null item from getItem skips
          // its half.
          if (old >= 0) {
            outerAdapter.getItem(old)?.let {
              it.selected = false
              outerAdapter.notifyItemChanged(outerAdapter.selectedPosition)
            }
          }
          outerAdapter.getItem(newPos)?.let {
            it.selected = true
            outerAdapter.notifyItemChanged(newPos)
          }
        }
      }
      2 -> { // answer a question of a form
        val outerAdapter = host as com.branelor.forms.ui.details.adapters.RoomsFormsDetailAdapter
        val questionUI = extra1 as com.branelor.forms.ui.details.models.QuestionUI
        val holder = extra2 as com.branelor.forms.ui.details.adapters.RoomsFormsDetailAdapter.ViewHolder
        val vm = outerAdapter.viewModel
        // The toggle is delegated with the question id and the holder's current adapter position,
        // which is NO_POSITION if the row is no longer bound.
        vm.viewModelScope.launch(block = ToggleAnswerCoroutine(vm, questionUI.id, holder.adapterPosition))
      }
      3 -> { // expand or collapse a score
        val outerAdapter = host as com.branelor.athletics.provider.details.adapter.AthleticScoreAdapter
        val model = extra1 as com.branelor.athletics.provider.details.model.AthleticScore
        val holder = extra2 as com.branelor.athletics.provider.details.adapter.AthleticScoreAdapter.ViewHolder
        val rv = outerAdapter.recyclerView
        if (rv != null) androidx.transition.TransitionManager.beginDelayedTransition(rv, null)
        // Worked case: a collapsed score expands, so details turn VISIBLE, the summary loses its
        // two-line limit and the arrow turns to 180 degrees over 300 ms; the next click reverses
        // all three.
        val expanded = !model.expanded
        model.expanded = expanded
        holder.binding.details.visibility = if (expanded) View.VISIBLE else View.GONE
        holder.binding.summary.maxLines = if (expanded) Integer.MAX_VALUE else 2
        holder.binding.arrow.animate().rotation(if (expanded) 180f else 0f).setDuration(300L).start()
      }
      4 -> { // expand or collapse a section
        val outerAdapter = host as com.branelor.pririlor.ui.units.student.menu.adapter.SectionAdapter
        val section = extra1 as com.branelor.pririlor.ui.units.student.menu.model.SectionItem
        val holder = extra2 as com.branelor.pririlor.ui.units.student.menu.adapter.SectionAdapter.ViewHolder
        // Same toggle as the score branch, but the title and subtitle both switch between a
        // two-line limit and unlimited lines.
        TransitionManager.beginDelayedTransition(outerAdapter.recyclerView)
        val expanded = !section.expanded
        section.expanded = expanded
        holder.binding.title.maxLines = if (expanded) Integer.MAX_VALUE else 2
        holder.binding.subtitle.maxLines = if (expanded) Integer.MAX_VALUE else 2
        holder.binding.details.visibility = if (expanded) View.VISIBLE else View.GONE
        holder.binding.arrow.animate().rotation(if (expanded) 180f else 0f).setDuration(300L).start()
      }
      5 -> { // show or hide the checkboxes
        val builder = host as com.branelor.media.forms.ui.FormsBuilder
        val container = extra1 as LinearLayout
        val icon = extra2 as ImageView
        TransitionManager.beginDelayedTransition(builder.container)
        // The icon state is derived from the visibility just set, so a now-visible container shows
        // the checked icon and a hidden one shows the unchecked icon.
        val newVis = if (container.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        container.visibility = newVis
        val stateArr = IntArray(1)
        // 16842912 is android.R.attr.state_checked; a negative value clears the state
        stateArr[0] = (if (container.visibility == View.VISIBLE) 1 else -1) * 16842912
        icon.setImageState(stateArr, true)
      }
      6 -> { // submit the form
        val fr = host as FormsFragment
        val builder = extra1 as com.branelor.media.forms.ui.FormsBuilder
        val details = extra2 as com.branelor.forms.provider.domain.model.SubmitData
        val vm = fr.formsViewModel
        // The builder's collected results are submitted through the fragment's forms view model to
        // the URL carried in SubmitData.
        val results = builder.results
        vm.submitForm(results, details.submitFormUrl)
      }
      7 -> { // answer a question of a form
        val outerAdapter = host as app.forms.details.IndividualFormAdapter
        val item = extra1 as com.branelor.media.formsv2.details.model.FormQuestion
        val holder = extra2 as app.forms.details.IndividualFormAdapter.ViewHolder
        val vm = outerAdapter.viewModel
        // Same pattern as the other form branch, but keyed by the question's index rather than an
        // id.
        vm.viewModelScope.launch(block = UpdateQuestionCoroutine(vm, item.index, holder.adapterPosition))
      }
      else -> { // pick a radio answer
        val outerAdapter = host as com.branelor.media.formsv2.details.adapters.AnswerAdapter
        val question = extra1 as com.branelor.media.formsv2.details.model.FormQuestionUiModel
        val answer = extra2 as com.branelor.media.formsv2.details.model.FormQuestionUiModel.Answer
        outerAdapter.binding.errorText.visibility = View.GONE
        val radioView = view as MaterialRadioButton
        val previousId = question.selectedId
        // With an earlier answer recorded, every answer is cleared first; if the click hit that
        // same answer while the button reports checked, the whole group is unchecked.
        if (previousId != null) {
          val prevInt = previousId.toInt()
          for (a in question.answers) a.selected = false
          if (answer.id == prevInt && radioView.isChecked) {
            outerAdapter.binding.group.clearCheck()
          }
        }
        // Example: with answer 2 recorded and a click on answer 3, all answers are cleared and
        // answer 3 takes the button's checked state.
        answer.selected = radioView.isChecked
      }
    }
  }
}
