/*
 * Backs the notification settings screen. It exposes the user's groups and the schools' groups as
 * streams, and keeps the search text and the loading and refreshing flags in state flows. It also
 * holds the suspend logic that three jobs, launched at creation with this instance, call back
 * into. updateSubscriptions compares two selections, applies the differences through
 * groupSubscriptionUseCase and, if a call reports NOT_FOUND, calls
 * createNotificationDeviceUseCase.create and replays every change once.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.X_2
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import com.launchdarkly.sdk.android.J_2
import base.AttachmentTypes
import base.BaseViewModel
import groups.GroupSubscriptionUseCase
import search.SearchRepository
import groups.SubscriptionError
import groups.SubscriptionFailure
import intents.AttachmentIntents
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapping.FlowMapper
import models.NotificationGroup
import results.SuccessResult
import settings.NotificationsLoadJob
import settings.NotificationsRefreshJob
import settings.NotificationsSearchJob
import app.state.ErrorState
import preferences.SharedPreferencesManager
import state.SuccessState
import subscriptions.SessionRecorder
import transform.FlowTransform
import usecases.GetNotificationGroupsUseCase
import app.util.CommonUtils
import com.branelor.app.R

class NotificationsViewModel(
    private val mapper: AttachmentTypes,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val authRepository: AuthRepository,
    private val schoolsUseCase: GetNotificationGroupsUseCase,
    private val getSubscriptionsUseCase: SessionRecorder,
    private val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: SearchRepository
) : BaseViewModel() {

    init {
        J_2.s(AttachmentIntents.adaptFlow(schoolsUseCase.stream()), null, 3)
    }

    private val authStateFlow = authRepository.loginStateView
    private val _status = X_2<Any>()
    val status = _status

    val myNotificationGroupsResults = J_2.s(
        FlowTransform(8, AttachmentIntents.adaptFlow(getNotificationGroupsUseCase.stream()), this),
        null,
        3
    )
    val schoolNotificationGroupsResults = J_2.s(
        FlowMapper(AttachmentIntents.adaptFlow(schoolsUseCase.stream()), 2),
        null,
        3
    )

    private val searchQuery = MutableStateFlow("")
    val searchQueryFlow = searchQuery
    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading
    private val isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow = isRefreshing

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block comes after
     * the state flows. The jobs receive this and may read those fields as soon as they start.
     */
    init {
        viewModelScope.launch(block = NotificationsLoadJob(this, null))
        viewModelScope.launch(block = NotificationsSearchJob(this, null))
        viewModelScope.launch(block = NotificationsRefreshJob(this, null))
    }

    // Puts a header entry for each school in front of that school's groups; schools without groups are skipped.
    suspend fun groupItemsBySchool(list: List<NotificationGroup>): List<NotificationGroup> {
        val listFinal = ArrayList<NotificationGroup>()
        // On any result other than SuccessResult the input is dropped and an empty list is
        // returned, even when the input has groups.
        val schoolName = schoolsUseCase.fetch()
        if (schoolName !is SuccessResult) {
            return listFinal
        }
        for (item in schoolName.data) {
            // Example: schools A (id 1) and B (id 2), with g1 having schoolId 2 and g2 having
            // schoolId 1, give [A header, g2, B header, g1]. Output follows school order, and
            // groups matching no school are left out.
            val filteredList = list.filter { subItem -> subItem.schoolId == item.id }.takeIf { it.isNotEmpty() }
            if (filteredList != null) {
                listFinal.add(NotificationGroup(item.name, item.id))
                for (subItem in filteredList) {
                    listFinal.add(subItem)
                }
            }
        }
        return listFinal
    }

    suspend fun fetchNotificationGroups(): List<NotificationGroup> {
        val groupsList = getNotificationGroupsUseCase.fetch()
        if (groupsList is SuccessResult) {
            // A failed fetch yields an empty list, not an error.
            return groupsList.data.map { notificationGroup -> mapper.onAction(notificationGroup) }
        } else {
            return emptyList()
        }
    }

    /**
     * Groups in selectedList but not in selectedGroups are subscribed with false, and the reverse
     * are sent with true. With [a, b] and [b, c], a is sent with false, c with true, and b is left
     * alone.
     */
    suspend fun updateSubscriptions(selectedList: List<NotificationGroup>, selectedGroups: List<NotificationGroup>): Any {
        val booleanRef = Ref.BooleanRef()
        val groupsToSubscribe = selectedList.filter { group ->
            !selectedGroups.contains(group)
        }
        val groupsToUnsubscribe = selectedGroups.filter { !selectedList.contains(it) }
        for (item in groupsToSubscribe) {
            // After the first NOT_FOUND, every remaining call in both loops is skipped. Other
            // failures in this pass are ignored.
            if (booleanRef.element) continue
            val result = this.groupSubscriptionUseCase.subscribe(item.id, false)
            if (result is SubscriptionFailure && result.reason == SubscriptionError.NOT_FOUND) {
                booleanRef.element = true
            }
        }
        for (item in groupsToUnsubscribe) {
            if (booleanRef.element) continue
            val result = this.groupSubscriptionUseCase.subscribe(item.id, true)
            if (result is SubscriptionFailure && result.reason == SubscriptionError.NOT_FOUND) {
                booleanRef.element = true
            }
        }
        // The device registration was not found: register it again and repeat both lists of changes.
        if (booleanRef.element) {
            // The replay repeats every item, including those that succeeded before the NOT_FOUND.
            // The first failure of any kind returns the error at once and keeps the changes
            // already replayed.
            if (this.createNotificationDeviceUseCase.create() !is SuccessResult) {
                return ErrorState(R.string.notifications_update_error)
            }
            for (item in groupsToSubscribe) {
                if (this.groupSubscriptionUseCase.subscribe(item.id, false) is SubscriptionFailure) {
                    return ErrorState(R.string.notifications_update_error)
                }
            }
            for (item in groupsToUnsubscribe) {
                if (this.groupSubscriptionUseCase.subscribe(item.id, true) is SubscriptionFailure) {
                    return ErrorState(R.string.notifications_update_error)
                }
            }
        }
        // The message id is set only when something was removed. Otherwise null goes to
        // CommonUtils.orZero.
        return SuccessState(CommonUtils.orZero(if (groupsToUnsubscribe.isNotEmpty()) R.string.notifications_unsubscribed else null))
    }
}
