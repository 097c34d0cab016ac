/*
 * Fills the notification settings screen's dependencies in onAttach, before the screen's own
 * creation callbacks run, so they can be used from onCreate onward.
 */
package com.branelor.media.settings.ui

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.auth.AuthRepository
import base.BaseApplication
import base.BaseFragment
import notifications.NotificationGroupsApi
import permissions.PermissionsManagerImpl
import retrofit2.Retrofit

/**
 * Base of [NotificationsSettingsFragment], written by hand in place of Hilt's generated one: the
 * data-bound screen base, and the screen's injected fields are set from the application's graph
 * when it attaches: the permissions manager, and the notification groups service and the user's
 * repository that read and save the device's group subscriptions.
 */
abstract class Hilt_NotificationsSettingsFragment<B : ViewDataBinding> : BaseFragment<B>() {

    /** The notification groups service (the device's subscriptions). */
    lateinit var notificationGroupsApi: NotificationGroupsApi

    /** The signed-in user's repository (this device's id). */
    lateinit var authRepository: AuthRepository

    /**
     * The subclass must be NotificationsSettingsFragment, because the permissions manager is set
     * through a cast. Reading either lateinit field before attach throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must be a BaseApplication. Its component supplies the Retrofit instance
        // and the repository, each cast to the type needed here.
        val component = (context.applicationContext as BaseApplication).component
        (this as NotificationsSettingsFragment).permissionsManager = PermissionsManagerImpl()
        // A new service is created from Retrofit on every attach.
        notificationGroupsApi = (component.retrofitProvider.get() as Retrofit).create(NotificationGroupsApi::class.java)
        authRepository = component.clientProvider.get() as AuthRepository
    }
}
