/*
 * Drives the sections menu after its view is bound. The subclass's bindViewModel, setupAdapters
 * and setupViews run in that order, then observers attach to the subclass's schools and sections
 * view models. The current school becomes an organization row, the school list is observed
 * separately, and section changes go to the navigator. Tapping the current school's row asks the
 * activity-shared menu view model to open the schools sheet.
 */
package com.branelor.media.menu.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.media.menu.SectionsMenuNavigator
import app.media.menu.SectionsMenuObserver
import app.media.menu.organizations
import app.media.menu.runJava
import app.media.menu.sectionsRepository
import androidx.lifecycle.map
import base.BaseViewModel
import base.BindingFragment
import base.collectWhenStarted
import com.branelor.core.ui.SharedMenuViewModel
import databinding.SectionsMenuBinding
import kotlinx.coroutines.flow.drop
import organization.Organization
import organization.OrganizationItem

/**
 * Base of [SectionsMenuFragment], written by hand in place of Hilt's generated one: view models
 * come from the host activity's factory (the application's graph); the layout the fragment names
 * is inflated and bound, the binding gets the view model, then the fragment sets up its adapters
 * and views, and the menu's observers start: the current school ([SectionsMenuObserver] 0, which
 * starts the sections loader), the user's schools ([SectionsMenuObserver] 1), the section the
 * user picks ([SectionsMenuNavigator], which closes the menu), and the current school's row,
 * which opens the schools sheet.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_SectionsMenuFragment<B : ViewDataBinding> : BindingFragment<B>({ SectionsMenuBinding.bind(it) as B }) {

    // Activity scope means openSchoolsMenu reaches the same SharedMenuViewModel instance that
    // other fragments of this activity get.
    private val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()

    abstract fun getLayoutId(): Int

    abstract fun setupAdapters()

    abstract fun setupViews()

    abstract fun bindViewModel()

    abstract fun getViewModel(): BaseViewModel

    override fun bindingLayoutId() = getLayoutId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setupAdapters()
        setupViews()
        // The cast means only SectionsMenuFragment may extend this class; any other subclass fails
        // here with ClassCastException.
        startMenuObservers(this as SectionsMenuFragment)
    }

    private fun startMenuObservers(fragment: SectionsMenuFragment) {
        val schoolsViewModel = fragment.schoolsViewModel
        // Prefers the matching entry among the loaded organizations. Before they load, or when no
        // id matches, a bare OrganizationItem is built from the school's id and name.
        val currentOrganization = schoolsViewModel.currentSchool.map { school ->
            schoolsViewModel.organizations.value?.firstOrNull { it.id == school.id }
                ?: OrganizationItem(Organization(school.id, school.name))
        }
        currentOrganization.observe(viewLifecycleOwner, Observer(SectionsMenuObserver(fragment, 0)))
        schoolsViewModel.organizations.observe(viewLifecycleOwner, Observer(SectionsMenuObserver(fragment, 1)))
        // A section the user picks (or picks again) closes the menu.
        fragment.sectionsViewModel.sectionsRepository().drop(1).collectWhenStarted(viewLifecycleOwner) {
            runJava(SectionsMenuNavigator(fragment, null), it)
        }
        fragment.binding.clSelectClassWrapper.setOnClickListener {
            // If organizations have not loaded yet, the sheet opens with an empty list.
            sharedMenuViewModel.openSchoolsMenu(schoolsViewModel.organizations.value.orEmpty())
        }
    }
}
