/*
 * Sets up the settings screen. setupViewListeners connects each view model event to a handler and
 * each settings row to a click listener, and bindViewData puts the view model and version name
 * into the binding. Handlers are built from the fragment plus an integer that picks the action, so
 * the same classes serve several rows. The LiveData observers use viewLifecycleOwner, so they are
 * removed when the view is destroyed rather than the fragment.
 */
package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import core.ClickListenerAdapter
import support.LifecycleSupport as LifecycleFlows
import databinding.SettingsBinding
import kotlinx.coroutines.launch
import observers.ObserverAdapter
import settings.SettingsClickListener
import settings.SettingsEventCollector
import settings.SettingsEventHandler
import settings.SettingsFragmentAction
import settings.SettingsStartJob
import settings.SettingsStateCollector
import com.branelor.app.R

class SettingsFragment : Hilt_SettingsFragment<SettingsBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * bindViewData reads this property, and as a lateinit it throws
     * UninitializedPropertyAccessException if it is read before assignment.
     */
    lateinit var versionName: String

    /**
     * Created lazily on first access and scoped to this fragment, so the binding and baseViewModel
     * get the same instance.
     */
    val viewModel: SettingsViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.settings

    override fun setupViewListeners() {

        // bindViewData assigns the same view model again, so the binding has it whichever of the
        // two runs first.
        this.getBinding().viewModel = this.viewModel

        this.viewModel.navigationEvent.observe(this.viewLifecycleOwner, ObserverAdapter(7, SettingsFragmentAction(this, 3)))

        this.getBinding().toolbar.setNavigationOnClickListener(SettingsClickListener(this, 0))

        this.viewModel.linkEvent.observe(this.viewLifecycleOwner, ObserverAdapter(7, SettingsFragmentAction(this, 4)))

        this.getBinding().signOutItem.setOnClickListener(SettingsClickListener(this, 1))

        this.viewModel.messageEvent.observe(this.viewLifecycleOwner, ObserverAdapter(7, SettingsEventHandler.MESSAGE))

        this.viewModel.dialogEvent.observe(this.viewLifecycleOwner, ObserverAdapter(7, SettingsFragmentAction(this, 5)))

        LifecycleFlows.collectWithLifecycle(this.viewModel.events, this.viewLifecycleOwner, null, SettingsEventCollector(2, null), 6)
        LifecycleFlows.collectWithLifecycle(this.viewModel.state(), this.viewLifecycleOwner, null, SettingsStateCollector(this, null), 6)

        this.getBinding().aboutItem.setOnClickListener(ClickListenerAdapter(SettingsFragmentAction(this, 6)))

        this.getBinding().contactItem.setOnClickListener(ClickListenerAdapter(SettingsFragmentAction(this, 0)))

        this.getBinding().helpItem.setOnClickListener(ClickListenerAdapter(SettingsFragmentAction(this, 1)))

        this.getBinding().notificationsItem.setOnClickListener(SettingsClickListener(this, 2))

        this.getBinding().languageItem.setOnClickListener(SettingsClickListener(this, 3))

        this.getBinding().termsItem.setOnClickListener(SettingsClickListener(this, 4))

        this.viewModel.signOutEvent.observe(this.viewLifecycleOwner, ObserverAdapter(7, SettingsEventHandler.SIGN_OUT))

        this.viewModel.errorEvent.observe(this.viewLifecycleOwner, ObserverAdapter(7, SettingsFragmentAction(this, 2)))

        // Launched in the scope returned by lifecycleScope, alongside the collectors above.
        lifecycleScope.launch(block = SettingsStartJob(this, null))
    }

    override val baseViewModel: BaseViewModel
        get() = this.viewModel

    override fun bindViewData() {
        val binding = this.getBinding()
        binding.viewModel = this.viewModel
        binding.versionName = this.versionName
    }

}
