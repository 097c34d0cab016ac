/*
 * Drives the notification settings screen through free functions over the fragment and its view
 * model. Loading fetches the groups, keeps their school headers and asks the service about this
 * device's subscription to each group. observeGroups builds one row per group, and each switch
 * change or enable/disable action saves a selection and reads the subscriptions back, which
 * observeNotificationsState copies into the switches. The subscribed ids are stored in the view
 * model, so they outlive the view.
 */
package com.branelor.media.settings.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import models.NotificationGroup

/**
 * The notification settings screen's state, kept with its view model (closed with it): the
 * notification groups under their school headers, and the ids of the groups this device is
 * subscribed to, as last read back from the service.
 */
class NotificationsSettingsState : AutoCloseable {
    val schools = MutableLiveData<List<NotificationGroup>>(emptyList())
    /**
     * This is a StateFlow, so value always holds the latest set and a new collector gets it at
     * once. An equal set in a row isn't emitted again.
     */
    val subscribedIds = MutableStateFlow<Set<Long>>(emptySet())

    override fun close() {}

    companion object {
        const val KEY = "com.branelor.media.settings.ui.NotificationsSettingsState"
    }
}

/**
 * The first read creates the state and stores it under KEY. Later reads get the same object, which
 * the view model closes when cleared.
 */
val NotificationsViewModel.settingsState: NotificationsSettingsState
    get() = getCloseable<NotificationsSettingsState>(NotificationsSettingsState.KEY)
        ?: NotificationsSettingsState().also { addCloseable(NotificationsSettingsState.KEY, it) }

/** The school headers of the notification groups. */
val NotificationsViewModel.schoolsState: LiveData<List<NotificationGroup>> get() = settingsState.schools

/** The notification groups under their school headers, as the view model's jobs load them. */
val NotificationsViewModel.groupsState: LiveData<Any> get() = status

/**
 * Throws if the binding has no view model set.
 */
private val NotificationsSettingsFragment.settingsViewModel: NotificationsViewModel
    get() = checkNotNull(binding.viewModelBinding)

/** A school header (built with the school's own name and id, no school of its own). */
private val NotificationGroup.isHeader: Boolean get() = schoolId == 0L

/** Reads back from the service which of [groups] this device is subscribed to. */
private suspend fun NotificationsSettingsFragment.readSubscriptions(groups: List<NotificationGroup>) {
    val deviceId = authRepository.deviceIdStateView.value
    // Headers are skipped, and the groups are asked for one after another. A successful response
    // counts as subscribed; an unsuccessful one or any error counts as not, except cancellation,
    // which is rethrown so the pass stops with its coroutine. Example: groups 5 and 7 answered
    // with 200 and 404 give {5}.
    val subscribed = groups.filter { !it.isHeader }.filter { group ->
        runCatching { notificationGroupsApi.getSubscription(deviceId, group.id.toString()).isSuccessful }
            .getOrElse { if (it is CancellationException) throw it else false }
    }.map { it.id }.toSet()
    // Replaces the whole set, which observeNotificationsState then applies to the switches.
    settingsViewModel.settingsState.subscribedIds.value = subscribed
}

/** Loads the groups and this device's subscriptions to them. */
suspend fun loadNotificationsSettings(fragment: NotificationsSettingsFragment) {
    val viewModel = fragment.settingsViewModel
    val groups = viewModel.fetchNotificationGroups()
    // Only the headers go into the state, and they are set before the subscription requests start.
    // The subscriptions are read for the groups as fetched.
    viewModel.settingsState.schools.value = viewModel.groupItemsBySchool(groups).filter { it.isHeader }
    fragment.readSubscriptions(groups)
}

/** Loads the groups and the subscriptions again (pull to refresh). */
suspend fun refreshNotificationsSettings(fragment: NotificationsSettingsFragment) {
    fragment.settingsViewModel.isRefreshingFlow.value = true
    loadNotificationsSettings(fragment)
}

/** Keeps the groups' switches in step with the subscriptions last read back. */
suspend fun observeNotificationsState(fragment: NotificationsSettingsFragment) {
    // Collects for as long as the calling coroutine runs. A set that arrives with no view is
    // skipped, because the binding exists only with a view.
    fragment.settingsViewModel.settingsState.subscribedIds.collect { subscribed ->
        if (fragment.view == null) return@collect
        val list = fragment.binding.groupsList
        for (index in 0 until list.childCount) {
            val row = list.getChildAt(index)
            // Only group switches carry a Long tag, their group id, so header rows are passed
            // over.
            val groupId = row.tag as? Long ?: continue
            (row as SwitchCompat).isChecked = groupId in subscribed
        }
    }
}

/** Saves [selected] as the device's subscriptions, then reads them back from the service. */
private fun NotificationsSettingsFragment.saveSubscriptions(selected: List<NotificationGroup>) {
    val viewModel = settingsViewModel
    // The groups come from the view model's status; a status that isn't a list gives none.
    val groups = (viewModel.groupsState.value as? List<*>)?.filterIsInstance<NotificationGroup>().orEmpty()
    val current = groups.filter { it.id in viewModel.settingsState.subscribedIds.value && !it.isHeader }
    // Runs in the view's scope, so leaving the screen cancels both the save and the read-back.
    // Reading back afterwards makes the switches show what the service holds.
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.updateSubscriptions(selected, current)
        readSubscriptions(groups)
    }
}

/** Shows the school headers (nothing to do: the groups' list shows them with their groups). */
fun observeSchools(fragment: NotificationsSettingsFragment, schools: List<NotificationGroup>) {}

/** Shows the groups under their school headers, a switch for each group. */
fun observeGroups(fragment: NotificationsSettingsFragment, value: Any?) {
    // A value that isn't a list leaves the current rows in place.
    val groups = (value as? List<*>)?.filterIsInstance<NotificationGroup>() ?: return
    val list = fragment.binding.groupsList
    list.removeAllViews()
    val subscribed = fragment.settingsViewModel.settingsState.subscribedIds.value
    // Converts 16 dp to pixels: 32 at density 2.0.
    val padding = (16 * list.resources.displayMetrics.density).toInt()
    for (group in groups) {
        val row: View = if (group.isHeader) {
            TextView(list.context).apply { text = group.name }
        } else {
            SwitchCompat(list.context).apply {
                text = group.name
                tag = group.id
                // Later sets reach this switch through observeNotificationsState, which finds it
                // by its tag.
                isChecked = group.id in subscribed
                setOnClickListener {
                    // A switch has already toggled when its click listener runs, so isChecked is
                    // the new state. The selection is the groups subscribed at click time without
                    // this one, plus this one if it is now on: with {5, 7} subscribed, turning 7
                    // off saves [5].
                    val selected = groups.filter { !it.isHeader && it.id in fragment.settingsViewModel.settingsState.subscribedIds.value }
                        .filter { it.id != group.id } + if (isChecked) listOf(group) else emptyList()
                    fragment.saveSubscriptions(selected)
                }
            }
        }
        row.setPadding(padding, padding, padding, padding)
        list.addView(row)
    }
}

/** Subscribes the device to every group. */
fun onEnableClicked(fragment: NotificationsSettingsFragment) {
    val groups = (fragment.settingsViewModel.groupsState.value as? List<*>)?.filterIsInstance<NotificationGroup>().orEmpty()
    fragment.saveSubscriptions(groups.filter { !it.isHeader })
}

/** Unsubscribes the device from every group. */
fun onDisableClicked(fragment: NotificationsSettingsFragment) {
    fragment.saveSubscriptions(emptyList())
}

/** Leaves the notification settings. */
fun onBackClicked(fragment: NotificationsSettingsFragment) {
    fragment.findNavController().navigateUp()
}

/** Hides the missing-notifications card once the user allows notifications. */
fun onNotificationPermissionResult(fragment: NotificationsSettingsFragment, isGranted: Boolean) {
    // Without a view there is no binding, so the result is dropped. A denial leaves the card
    // shown.
    if (isGranted && fragment.view != null) fragment.binding.cvMissingNotifications.visibility = View.GONE
}

/** Hides the missing-notifications card once every asked permission is granted. */
fun onPermissionsResult(fragment: NotificationsSettingsFragment, permissions: Map<String, Boolean>) {
    // all is true on an empty map, so an empty result also hides the card; a single refusal keeps
    // it.
    onNotificationPermissionResult(fragment, permissions.values.all { it })
}
