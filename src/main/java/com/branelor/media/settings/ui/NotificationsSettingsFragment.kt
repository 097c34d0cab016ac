/*
 * Notification settings screen that binds the notifications view model and observes its schools
 * and groups state. It passes every result, click and state event to top-level handlers that
 * receive this fragment. When views are set up, loading settings and observing notification state
 * start as two coroutines in the fragment's lifecycle scope. refreshSettings starts another
 * refresh the same way. A banner appears only while notifications are disabled for the app.
 */
package com.branelor.media.settings.ui

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import base.areNotificationsEnabled
import com.branelor.media.settings.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotificationsSettingsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import permissions.PermissionsManagerImpl

@AndroidEntryPoint
class NotificationsSettingsFragment :
    Hilt_NotificationsSettingsFragment<NotificationsSettingsBinding>() {

    private val viewModel by viewModels<NotificationsViewModel>()
    @Inject
    lateinit var permissionsManager: PermissionsManagerImpl
    /**
     * Both launchers are registered as field initializers because the Activity Result API requires
     * registration before the fragment reaches the started state.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onNotificationPermissionResult(this, isGranted)
        }
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
            onPermissionsResult(this, permissions)
        }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val notificationsViewModel get() = viewModel

    override fun bindViewModel() {
        binding.viewModelBinding = binding.viewModelBinding
    }

    override fun getLayoutId() = R.layout.notifications_settings
    override fun getViewModel(): BaseViewModel = notificationsViewModel

    override fun setupViews() {
        binding.viewModelBinding = notificationsViewModel
        notificationsViewModel.schoolsState.observe(viewLifecycleOwner) {
            observeSchools(this, it)
        }
        // The check runs once per setupViews call, so the banner does not change if system
        // settings change while this view stays shown.
        binding.cvMissingNotifications.visibility =
            if (areNotificationsEnabled(NotificationManagerCompat.from(requireActivity()))) View.GONE else View.VISIBLE
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(this)
        }

        notificationsViewModel.groupsState.observe(viewLifecycleOwner) {
            observeGroups(this, it)
        }

        binding.btnEnable.setOnClickListener {
            onEnableClicked(this)
        }

        binding.btnDisable.setOnClickListener {
            onDisableClicked(this)
        }

        lifecycleScope.launch { loadNotificationsSettings(this@NotificationsSettingsFragment) }
        lifecycleScope.launch { observeNotificationsState(this@NotificationsSettingsFragment) }
    }

    /**
     * Public entry point for callers outside the fragment. The refresh runs in the fragment's
     * lifecycle scope, not the view lifecycle's.
     */
    fun refreshSettings() {
        lifecycleScope.launch { refreshNotificationsSettings(this@NotificationsSettingsFragment) }
    }
}
