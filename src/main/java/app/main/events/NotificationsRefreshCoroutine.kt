package app.main.events

import app.menu.model.DiningTab
import repository.SectionsRepository
import utils.isPositiveLongOrNull

/**
 * Switches to the notifications tab for the school given by lastSyncTime. It does so only when a
 * session exists and isPositiveLongOrNull holds for that value.
 */
suspend fun notificationsRefreshCoroutine(model: com.branelor.app.main.activity.MainActivityViewModel) {
        val viewState = model.viewStateFlow.value as MainViewState
        if (!viewState.hasSession) return

        val pendingDevice = model.lastSyncTime
        if (!pendingDevice.isPositiveLongOrNull()) return

        model.currentSchoolUseCase.selectSchool(pendingDevice)

        (model.currentSectionUseCase as SectionsRepository).selectTab(DiningTab.NOTIFICATIONS)
    }
