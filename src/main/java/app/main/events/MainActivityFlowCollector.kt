/*
 * Passes each value to an upstream collector, with the kind fixed at construction choosing how the
 * value is cast, filtered or transformed using the main view model. One kind updates view state
 * and emits only Unit. Some kinds forward a value only when a certain tab or class is selected.
 * Others map the value through the model's mappers before emitting.
 */
package app.main.events

import models.ClassSelection
import classes.ClassUpdate
import com.branelor.app.main.activity.MainActivityViewModel
import model.DiningStateUpdate
import kotlinx.coroutines.flow.FlowCollector
import messages.ClassMessage
import notifications.PushNotification

class MainActivityFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val model: MainActivityViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each branch casts the value to the type it expects, so a value of another type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val isChildrenResistedAccount = value as Boolean
                val childrenResisted = model.mutableViewState
                // This is a compare-and-set retry loop: if another writer changed the state
                // between the read and the set, it copies the newer state and tries again, so no
                // update is lost.
                while (true) {
                    val prevValue = childrenResisted.value
                    val nextValue = prevValue.copy(
                        userRole = model.authRepository.currentUser.value.role,
                        isChildrenResistedAccount = isChildrenResistedAccount
                    )
                    if (childrenResisted.compareAndSet(prevValue, nextValue)) {
                        break
                    }
                }
                // Emits Unit instead of the flag, so downstream only learns that the state was
                // updated.
                upstream.emit(Unit)
            }
            1 -> {
                val pushNotifications = value as List<PushNotification>
                upstream.emit(pushNotifications.map { model.settingsMapper.map(it) })
            }
            2 -> {
                val roomActivity = value as ClassUpdate
                // The cast only checks the type; updates are dropped unless RoomsMenuType is the
                // selected tab.
                if (model.viewState.value.selectedTab == RoomsMenuType) {
                    upstream.emit(value)
                }
            }
            3 -> {
                val mealsStateUpdate = value as DiningStateUpdate
                if (model.viewState.value.selectedTab == MediaTab.instance) {
                    upstream.emit(value)
                }
            }
            4 -> {
                // Reads the selected class on each emission, so messages follow the current
                // selection and messages for any other class are dropped.
                val selectedClass = model.classesRepository.selectedClass.value.content as ClassSelection
                if ((value as ClassMessage).classId == selectedClass.classId) {
                    upstream.emit(value)
                }
            }
            5 -> {
                val mealSection = value as DiningStateUpdate
                val sectionNavRoute = model.sectionsMapper.toSectionNavRoute(mealSection)
                upstream.emit(sectionNavRoute)
            }
            else -> {
                // Kinds other than 0 to 5 all land here and build a rooms route with a null second
                // argument.
                val it = value as ClassUpdate
                val roomsNavRoute = model.sectionsMapper.createRoomsNavRoute(it, null)
                upstream.emit(roomsNavRoute)
            }
        }
    }
}
