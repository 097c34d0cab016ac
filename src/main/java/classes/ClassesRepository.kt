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

    private val classList = MutableStateFlow<List<ClassSelection>>(emptyList())
    private val selected = MutableStateFlow<ResultHolder<ClassSelection?>>(ResultHolder(null))
    private val classTypeState = MutableStateFlow(ClassType.LOGIN)

    /** The classes, as last loaded. */
    val repoStateFlow: StateFlow<List<ClassSelection>> = classList

    /** The selected class (its content is null until one is selected). */
    val selectedClass: StateFlow<ResultHolder<ClassSelection?>> = selected

    /** The sum of the classes' unread counts. */
    val badges: Flow<Int> = classList.map { list -> list.sumOf { it.badgeCount } }

    /** Which of the class's screens is shown. */
    val classType: ClassType get() = classTypeState.value

    fun setClassType(type: ClassType) {
        classTypeState.value = type
    }

    /** Shows the class's screen [type]; the same as [setClassType]. */
    fun setSection(type: ClassType) = setClassType(type)

    /** Loads the classes again. */
    suspend fun refreshClasses(): List<ClassSelection> {
        val classes = api.getClasses()
        classList.value = classes
        return classes
    }

    /** Loads the class with [classId] and selects it. */
    suspend fun loadClass(classId: String) {
        val loaded = api.getClass(classId)
        classList.value = classList.value.filter { it.classId != classId } + loaded
        select(loaded)
    }

    /** Selects the class with [classId] among the loaded ones, loading the list when needed. */
    suspend fun setCurrentClass(classId: String) {
        val classes = classList.value.ifEmpty { refreshClasses() }
        classes.firstOrNull { it.classId == classId }?.let { select(it) }
    }

    /** Forgets the classes and the selection; [reason] is only logged by callers. */
    fun clear(reason: Any?) {
        classList.value = emptyList()
        selected.value = ResultHolder(null)
        classTypeState.value = ClassType.LOGIN
        preferences.putString(SELECTED_CLASS_KEY, "")
    }

    private fun select(selection: ClassSelection) {
        preferences.putString(SELECTED_CLASS_KEY, selection.classId)
        selected.value = ResultHolder(selection)
    }

    companion object {
        const val SELECTED_CLASS_KEY = "selected_class_id"
    }
}
