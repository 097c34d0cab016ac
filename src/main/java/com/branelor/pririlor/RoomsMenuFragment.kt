/*
 * Drives the rooms menu: a ward list, a collapsible class selector and the current class's rooms,
 * all fed by RoomsMenuViewModel. Flows are collected only while the view exists. The title,
 * checkbox, add button, dropdown, and the class and room entries all route through
 * updateSelectorState, which keeps the selector's widgets in step. A room click passes its id to
 * the parent as a fragment result.
 */
package com.branelor.pririlor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import databinding.RoomsMenuFragmentBinding
import kotlinx.coroutines.launch
import models.ClassSelection
import result.ResultHolder
import pririlor.ui.ClassAdapter
import pririlor.ui.FeatureAdapter
import pririlor.ui.WardAdapter

@AndroidEntryPoint
class RoomsMenuFragment : Hilt_RoomsMenuFragment() {

    /**
     * Set in onCreateView; updateSelectorState reads it, so adapter callbacks must not fire before
     * the view is inflated.
     */
    lateinit var binding: RoomsMenuFragmentBinding

    private val viewModel: RoomsMenuViewModel by viewModels()

    private val classesAdapter: WardAdapter by lazy {
        val officesAdapter = WardAdapter(viewModel)
        officesAdapter
    }

    private val sectionsAdapter: ClassAdapter by lazy {
        val sectionAdapter = ClassAdapter(this) {
            updateSelectorState(false)
        }
        sectionAdapter
    }

    private lateinit var roomsAdapter: FeatureAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not per view, so a recreated view does not start a
        // second combine in the view model.
        viewModel.observeBadges()
        // A room click collapses the selector and posts a non-null id under NAVIGATE_TO_CLASS_ID;
        // a null id only collapses it.
        roomsAdapter = FeatureAdapter {
            updateSelectorState(false)
            if (it != null) {
                setFragmentResult("NAVIGATE_TO_CLASS_ID", bundleOf("CLASS_ID" to it))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.rooms_menu_fragment, container, false).also {
            binding = RoomsMenuFragmentBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires classState to hold a Success by the time the view is built; any other
        // state throws here.
        binding.selectedClassName.text =
            (viewModel.classState.value as ResultHolder.Success<ClassSelection>).value.name

        binding.rvWards.adapter = classesAdapter
        binding.rvRoomsMenuClassSelector.adapter = sectionsAdapter
        binding.rvRooms.adapter = roomsAdapter

        // Each collector needs its own child coroutine because collecting a StateFlow never
        // completes; all three stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.wardsList.collect {
                    classesAdapter.updateData(it)
                }
            }
            launch {
                viewModel.classes.collect {
                    roomsAdapter.updateFeatures(it)
                }
            }
            launch {
                viewModel.dropdownExpanded.collect {
                    updateSelectorState(it)
                }
            }
        }

        binding.selectedClassName.setOnClickListener {
            updateSelectorState(true)
        }

        binding.selectClassCheckbox.setOnClickListener {
            updateSelectorState(true)
        }

        binding.fabAdd.setOnClickListener {
            updateSelectorState(false)
            findNavController().navigate(R.id.action_roomsMenuFragment_to_addFragment)
        }

        binding.dropdownSelector.setOnClickListener {
            updateSelectorState(false)
        }
    }

    /**
     * When expanded, shows the select_class prompt, checks the box, and reveals the divider and
     * class list while hiding the badge. When collapsed, reverses each of these and restores the
     * class name, or the prompt if that name is empty.
     */
    fun updateSelectorState(expanded: Boolean) {
        binding.selectedClassName.text = if (expanded) {
            getString(R.string.select_class)
        } else {
            (viewModel.classState.value as ResultHolder.Success<ClassSelection>).value.name.ifEmpty {
                getString(R.string.select_class)
            }
        }
        binding.selectClassCheckbox.isChecked = expanded
        binding.vDivider3.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.rvRoomsMenuClassSelector.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.vRoomsMenuSelectClassDropdownBadge.isVisible = expanded.not()
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
