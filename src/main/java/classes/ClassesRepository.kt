/*
 * Holds the user's class list and the selected class as StateFlows that screens observe, filled
 * from the classes API. refreshClasses and loadClass write the list. select is the one place that
 * updates every selection flow together and stores the chosen id in the preferences. clear puts
 * all of them back to their empty start values. Several public flows are aliases of the same
 * backing state, so one write shows in each of them.
 */
package classes

import app.network.interceptors.RoomsRequestInterceptor
import base.AttachmentTypes
import classesapi.ClassesApi
import kotlinx.coroutines.CoroutineScope
import viewmodel.ViewModelRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import model.Ward
import models.ClassSelection
import preferences.SharedPreferencesManager
import result.ResultHolder
import rooms.ClassType

/**
 * The user's classes (rooms), loaded from the server: the list, the selected class and which of
 * its screens ([classType]) is shown. The selected class's id is kept in the settings.
 */
class ClassesRepository(
    private val api: ClassesApi,
    private val preferences: SharedPreferencesManager,
) {
    /**
     * The graph's construction: the rooms interceptor, attachment types, application scope,
     * registry and ward source are handed in with the API and settings; only those two are used.
     */
    constructor(
        interceptor: RoomsRequestInterceptor,
        api: ClassesApi,
        types: AttachmentTypes,
        scope: CoroutineScope,
        registry: ViewModelRegistry,
        preferences: SharedPreferencesManager,
        ward: Any,
    ) : this(api, preferences)

    /**
     * Backs repoStateFlow, classList, classes and badges alike.
     */
    private val mutableClassList = MutableStateFlow<List<ClassSelection>>(emptyList())
    /**
     * Wraps null until a class is selected, and again after clear.
     */
    private val selected = MutableStateFlow<ResultHolder<ClassSelection?>>(ResultHolder(null))
    /**
     * Starts as a success holding an empty selection (classId "") rather than as a loading state,
     * and clear puts that same value back.
     */
    private val mutableClassState = MutableStateFlow<ResultHolder<ClassSelection>>(ResultHolder.Success(ClassSelection("")))
    /**
     * LOGIN is both the start value and the value clear resets to.
     */
    private val classTypeState = MutableStateFlow(ClassType.LOGIN)
    private val mutableCurrentClass = MutableStateFlow(CurrentClass(ClassSelection("")))
    /**
     * Stays empty until select fills it with CLASS_SCREENS.
     */
    private val mutableSections = MutableStateFlow<List<ClassType>>(emptyList())

    /** The classes, as last loaded. */
    val repoStateFlow: StateFlow<List<ClassSelection>> = mutableClassList

    /** The classes, as last loaded; the same as [repoStateFlow]. */
    val classList: StateFlow<List<ClassSelection>> = mutableClassList

    /** The classes, as last loaded; the same as [repoStateFlow]. */
    val classes: StateFlow<List<ClassSelection>> = mutableClassList

    /**
     * The selected class as a loaded result ([ResultHolder.Success]); before a class is selected,
     * an empty selection (the rooms menu and its view model read it as a success from the start).
     */
    val classState: StateFlow<ResultHolder<ClassSelection>> = mutableClassState

    /** The selected class (its content is null until one is selected). */
    val selectedClass: StateFlow<ResultHolder<ClassSelection?>> = selected

    /** The selected class as the class screens read it; an empty selection before one is chosen. */
    val currentClass: StateFlow<CurrentClass> = mutableCurrentClass

    /** The selected class; the same as [currentClass]. */
    val currentClassFlow: StateFlow<CurrentClass> = mutableCurrentClass

    /**
     * Only its changes matter: each subscriptionsChanged call raises it by one, so the StateFlow,
     * which skips equal values, emits every time.
     */
    private val subscriptionVersion = MutableStateFlow(0)

    /** Sends a new value each time the user's notification subscriptions change. */
    val subscriptionUpdates: StateFlow<Int> = subscriptionVersion

    /** Tells the class screens that the notification subscriptions changed. */
    fun subscriptionsChanged() {
        subscriptionVersion.value += 1
    }

    /** The sum of the classes' unread counts. */
    val badges: Flow<Int> = mutableClassList.map { list -> list.sumOf { it.badgeCount } }

    /** The screens of the selected class (none before a class is selected). */
    val sectionList: StateFlow<List<ClassType>> = mutableSections

    /** Which of the class's screens is shown. */
    val classType: ClassType get() = classTypeState.value

    /**
     * Changes only the shown screen; the selected class and its flows are left as they are.
     */
    fun setClassType(type: ClassType) {
        classTypeState.value = type
    }

    /** Shows the class's screen [type]; the same as [setClassType]. */
    fun setSection(type: ClassType) = setClassType(type)

    /** Loads the classes again. */
    suspend fun refreshClasses(): List<ClassSelection> {
        // An exception from the API propagates and leaves the stored list unchanged.
        val classes = api.getClasses()
        mutableClassList.value = classes
        return classes
    }

    /** The wards the user follows became [wards]: their classes are loaded again. */
    suspend fun updateWards(wards: List<Ward>) {
        refreshClasses()
    }

    /** Loads the class with [classId] and selects it. */
    suspend fun loadClass(classId: String) {
        // The fetched class replaces any entry with the same id and goes to the end: for [A, B]
        // and a freshly loaded B the list becomes [A, B'], and then B' is selected.
        val loaded = api.getClass(classId)
        mutableClassList.value = mutableClassList.value.filter { it.classId != classId } + loaded
        select(loaded)
    }

    /** Selects the class with [classId] among the loaded ones, loading the list when needed. */
    suspend fun setCurrentClass(classId: String) {
        // An empty list triggers a load first; an id that is not in the list selects nothing and
        // keeps the earlier selection.
        val classes = mutableClassList.value.ifEmpty { refreshClasses() }
        classes.firstOrNull { it.classId == classId }?.let { select(it) }
    }

    /** Forgets the classes and the selection; [reason] is only logged by callers. */
    fun clear(reason: Any?) {
        mutableClassList.value = emptyList()
        selected.value = ResultHolder(null)
        mutableClassState.value = ResultHolder.Success(ClassSelection(""))
        mutableCurrentClass.value = CurrentClass(ClassSelection(""))
        mutableSections.value = emptyList()
        classTypeState.value = ClassType.LOGIN
        // Writes an empty id rather than removing the key.
        preferences.putString(SELECTED_CLASS_KEY, "")
    }

    /**
     * Every selection flow is set from the same value, so they agree once it returns.
     */
    private fun select(selection: ClassSelection) {
        preferences.putString(SELECTED_CLASS_KEY, selection.classId)
        selected.value = ResultHolder(selection)
        mutableClassState.value = ResultHolder.Success(selection)
        mutableCurrentClass.value = CurrentClass(selection)
        // Every selected class gets the same fixed list of screens.
        mutableSections.value = CLASS_SCREENS
    }

    companion object {
        /**
         * Preferences key of the selected class's id; select writes it and clear empties it.
         */
        const val SELECTED_CLASS_KEY = "last_selected_class"

        /** The screens every class offers, in menu order. */
        private val CLASS_SCREENS = listOf(
            ClassType.STREAMS,
            ClassType.CLASSWORK,
            ClassType.MATERIALS,
            ClassType.MESSAGES,
            ClassType.FORMS_ROOMS,
            ClassType.BEHAVIOR,
            ClassType.CLASS_INFO,
        )
    }
}
