/*
 * Lists the student's notes. On setup it asks its own fragment-scoped BehaviorViewModel to load
 * the overview and notes, and passes the notes from each _mainViewState into a NotesAdapter. When
 * the view model emits an OpenThreadEvent, as it does after a note is sent, the fragment navigates
 * to the messages thread screen.
 */
package com.branelor.pbis.behavior

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import base.BaseViewModel
import behavior.OpenThreadEvent
import behavior.NotesAdapter
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.StudentNotesBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StudentNotesFragment : Hilt_StudentNotesFragment<StudentNotesBinding>() {

    private val behaviorViewModel: BehaviorViewModel by viewModels()
    /**
     * Built lazily on first use and given the view model, so rows can act on the same state this
     * screen shows.
     */
    private val adapter: NotesAdapter by lazy { NotesAdapter(behaviorViewModel) }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val layoutId: Int
        get() = R.layout.student_notes

    override val viewModel: BaseViewModel
        get() = behaviorViewModel

    override fun setUpViews() {
        behaviorViewModel.loadOverview()
        behaviorViewModel.loadNotes()
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            behaviorViewModel._mainViewState.collect { state ->
                adapter.submitList(state.notes)
            }
        }
        // A sent note opens its thread (NoteSender).
        viewLifecycleOwner.lifecycleScope.launch {
            behaviorViewModel.events.collect { event ->
                if (event is OpenThreadEvent) {
                    // The event's thread goes to the destination under the "thread" argument key.
                    findNavController().navigate(R.id.messagesThreadFragment, bundleOf("thread" to event.thread))
                }
            }
        }
    }

    override fun setUpRecyclerView() {
        binding.rvStudentNotes.adapter = adapter
        binding.rvStudentNotes.itemAnimator = DefaultItemAnimator()
    }
}
