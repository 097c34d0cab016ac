package search

import app.remote.adapter.ApiAdapter
import preferences.SettingsRef
import usecases.GetNotificationGroupsUseCase

/** Pages of notification groups for the signed-in user. */
class PagingSource(
    @JvmField val settings: SettingsRef,
    @JvmField val groups: GetNotificationGroupsUseCase,
    @JvmField val adapter: ApiAdapter
)
