/*
 * Drives a menu screen with two lists and a set of rows that navigate to fixed destinations. It
 * also holds one deferred navigation taken from the fragment arguments. setupAdapters must run
 * before setupViews, because setupViews attaches the lateinit adapters. The deferred navigation
 * rests on two fields. pendingDestination holds where to go. hasPendingNavigation is set by the
 * current-school observer and cleared by every click handler. Navigation to pendingDestination
 * happens only when a selected-section emission arrives while both fields allow it.
 */
package com.branelor.media.menu.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import base.collectWhenStarted
import com.branelor.media.R
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.SectionsMenuBinding
import menu.OrganizationAdapter
import app.media.menu.SectionsAdapter
import app.util.isPositiveOrNull

@AndroidEntryPoint
class SectionsMenuFragment :
    Hilt_SectionsMenuFragment<SectionsMenuBinding>() {
    
    override fun getLayoutId() = R.layout.sections_menu_fragment
    
    val sectionsViewModel: SectionsMenuViewModel by viewModels()
    /**
     * Scoped to the activity, so this schools list is the same instance that other fragments of
     * the activity see.
     */
    val schoolsViewModel: SchoolsMenuViewModel by activityViewModels()
    /**
     * Assigned in setupAdapters; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SectionsAdapter
    lateinit var organizationAdapter: OrganizationAdapter
    @JvmField var pendingDestination: Int? = null
    var hasPendingNavigation = false
    
    override fun setupAdapters() {
        
        adapter = SectionsAdapter(sectionsViewModel)
        
        organizationAdapter = OrganizationAdapter(sectionsViewModel, schoolsViewModel)
        
    }
    
    override fun setupViews() {
        
        binding.primaryRecyclerView.adapter = adapter
        
        binding.othersRecyclerView.adapter = organizationAdapter
        
        // The destination argument is consumed once and then removed from the arguments
        arguments?.let { bundle ->
            val destination = bundle.getInt("destination")
            // A missing key makes getInt return 0, and any value failing isPositiveOrNull leaves
            // no pending destination.
            pendingDestination = destination.takeIf { it.isPositiveOrNull() }
            // Arguments outlive the view, so clearing them keeps a recreated view from redirecting
            // the user a second time.
            bundle.clear()
        }
        
        val clickToCurrentScreen = View.OnClickListener {
            // Dropping the flag before a user-chosen navigation keeps a later section emission
            // from navigating to pendingDestination on top of it.
            hasPendingNavigation = false
            findNavController().navigate(R.id.feed_nav_graph)
        }
        
        binding.newsRow.setOnClickListener(clickToCurrentScreen)
        
        binding.eventsRow.setOnClickListener(clickToCurrentScreen)
        
        // Each non-null school re-arms the deferred navigation, and a null school disarms it.
        sectionsViewModel.currentSchool.observe(viewLifecycleOwner) { school ->
            hasPendingNavigation = school != null
        }
        
        schoolsViewModel.schools.observe(viewLifecycleOwner) { schools ->
            organizationAdapter.submitList(schools)
        }
        
        sectionsViewModel.selectedSection.collectWhenStarted(viewLifecycleOwner) { section ->
            val destination = pendingDestination
            // Suppose a school is present and a destination was passed. The first non-null section
            // then navigates and clears the flag, so later sections do nothing until the school
            // observer sets it again.
            if (section != null && hasPendingNavigation && destination != null) {
                hasPendingNavigation = false
                findNavController().navigate(destination)
            }
        }
        
        binding.artGalleryRow.setOnClickListener {
            hasPendingNavigation = false
            findNavController().navigate(R.id.albums_nav_graph)
        }
        
        binding.formsV2.setOnClickListener {
            hasPendingNavigation = false
            findNavController().navigate(R.id.forms_feature_flag_page)
        }
        
        binding.appearanceRow.setOnClickListener {
            hasPendingNavigation = false
            findNavController().navigate(R.id.colors_page)
        }
        
    }
    
    override fun bindViewModel() {
        binding.viewModel = sectionsViewModel
    }
    
    override fun getViewModel(): BaseViewModel = sectionsViewModel
}
