/*
 * Gives details fragments a shared frame: a binding made for the details layout, initViews after
 * the view is created and unbindViews before it goes. Extension helpers feed questions to the list
 * and react to FormEvent values. A submitted form writes its id into the activity-scoped shared
 * view model before navigating up. An error is either toasted or handed to the parent as a
 * fragment result, depending on whether any question rows are on screen.
 */
package com.branelor.forms.ui.details

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import base.BindingFragment
import com.branelor.app.R
import com.branelor.forms.databinding.RoomsFormsDetailsBinding
import com.branelor.forms.ui.RoomsFormsSharedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Base of [RoomsFormsDetailsFragment], written by hand in place of Hilt's generated one: view
 * models come from the host activity's factory; the layout is inflated with its binding, then the
 * fragment sets up its views (and unbinds them when the view goes). It hands the view model's
 * questions to the list and its events to the screen: a sent form goes back to the forms pager
 * (which reloads), an error is shown on the first question (the "Approved" result).
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_RoomsFormsDetailsFragment<B : ViewDataBinding> : BindingFragment<B>({ RoomsFormsDetailsBinding(it) as B }) {

    abstract val layoutId: Int

    abstract fun baseViewModel(): BaseViewModel

    abstract fun initViews()

    abstract fun unbindViews()

    private val formsViewModel: RoomsFormsSharedViewModel by activityViewModels()

    override fun bindingLayoutId() = layoutId

    // initViews runs after super, so the base class has finished its own view setup first.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // Subclasses unbind while the views still exist, before super tears the view down.
        unbindViews()
        super.onDestroyView()
    }

    /** Collects this flow while [owner] is at least [state], each value the receiver of [action]. */
    fun <T> Flow<T>.collectWithLifecycle(
        owner: LifecycleOwner,
        state: Lifecycle.State = Lifecycle.State.STARTED,
        action: suspend T.() -> Unit,
    ): Job = flow.collectWithLifecycle(this, owner, state) { it.action() }

    /** Shows the view [pick] gives for "loading" and hides the other one. */
    fun LiveData<Status>.updateLoading(pick: (Boolean) -> View) {
        // With Loading, the view from pick(true) is shown and the one from pick(false) hidden; any
        // other value, null included, swaps them. Hiding comes first, so if both calls return the
        // same view it ends up visible.
        val loading = value is Status.Loading
        pick(!loading).isVisible = false
        pick(loading).isVisible = true
    }

    /** Shows these questions in the list. */
    fun List<FormObjectUI>.collectAnswers() {
        (this@Hilt_RoomsFormsDetailsFragment as RoomsFormsDetailsFragment).roomsFormsDetailAdapter.submitList(this)
    }

    /** A sent form: the pager reloads and the screen closes; an error: shown to the user. */
    fun FormEvent.collectEvents() {
        when (this) {
            FormEvent.Submitted -> {
                // The shared view model is scoped to the activity, so the previous screen still
                // finds the id after navigateUp; the cast fails unless the subclass's view model
                // is a RoomsFormsDetailsViewModel.
                formsViewModel.liveData.value = (baseViewModel() as RoomsFormsDetailsViewModel).selectedForm.id
                findNavController().navigateUp()
            }
            is FormEvent.Error -> {
                val text = message ?: getString(R.string.rooms_form_submit_failed)
                // No child rows means no question is on screen, so the message is toasted;
                // otherwise it goes to the parent fragment manager under "Approved", keyed by
                // CONFIRMATION_ID. A null message falls back to the submit-failed string.
                if ((binding as RoomsFormsDetailsBinding).recyclerView.childCount == 0) {
                    Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
                } else {
                    parentFragmentManager.setFragmentResult("Approved", bundleOf(CONFIRMATION_ID to text))
                }
            }
        }
    }

    companion object {
        /** The key of the message an "Approved" result shows on the first question. */
        const val CONFIRMATION_ID = "confirmation_id"
    }
}
