/*
 * Holds the loaded sections, the selected section and the selected term in state flows.
 * loadSections fetches and normalizes the list. firstSection, selectTab and setCurrentSection load
 * the list on demand when it is empty, then pick from it. A lookup with no match never clears the
 * selection and leaves the previous one in place. The term is read from preferences once, at
 * construction, and written back on every change.
 */
package repository

import app.menu.model.DiningTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.DiningStateUpdate
import preferences.SharedPreferencesManager
import retrofit2.HttpException
import school.CurrentSchoolUseCase
import school.Term
import usecase.CurrentSectionUseCase

/**
 * The current school's media sections, loaded from the server, with the selected one and the
 * selected term (kept in the settings). The current school is looked up only when sections are
 * loaded: the request interceptors, which the school's own lookup goes through, need this
 * repository first.
 */
class SectionsRepository(
    private val api: SectionsApi,
    private val currentSchoolUseCase: () -> CurrentSchoolUseCase,
    private val preferences: SharedPreferencesManager,
) : CurrentSectionUseCase {
    private val sectionList = MutableStateFlow<List<DiningStateUpdate>>(emptyList())
    private val selectedSection = MutableStateFlow<DiningStateUpdate?>(null)
    private val currentTerm = MutableStateFlow(Term(preferences.getString(CURRENT_TERM_KEY, "")))

    /** The selected section; null until one is selected. */
    override fun invoke(): Flow<DiningStateUpdate?> = selectedSection

    /** The school's sections, as last loaded. */
    fun sections(): StateFlow<List<DiningStateUpdate>> = sectionList

    /** Loads the current school's sections. */
    suspend fun loadSections(): List<DiningStateUpdate> {
        // The school is resolved through the provider function at call time, not at construction.
        val schoolId = currentSchoolUseCase().getSchool().id
        val response = api.getSections(schoolId)
        // Each section goes through normalized() before it is held.
        val sections = response.body()?.map { it.normalized() }
        // A failed status or a missing body throws HttpException and leaves the held list
        // unchanged.
        if (!response.isSuccessful || sections == null) throw HttpException(response)
        sectionList.value = sections
        return sections
    }

    /** The school's first section of kind [tab], loading the sections when none are held. */
    suspend fun firstSection(tab: DiningTab): DiningStateUpdate? =
        sectionList.value.ifEmpty { loadSections() }.firstOrNull { it.type == tab }

    /** Selects the school's first section of kind [tab], loading the sections when none are held. */
    suspend fun selectTab(tab: DiningTab) {
        // When no section of that kind exists, the selection stays as it was.
        firstSection(tab)?.let { selectedSection.value = it }
    }

    /** The selected section, or a section of kind UNKNOWN with an empty id while none is. */
    suspend fun getCurrentSection(): DiningStateUpdate =
        selectedSection.value ?: DiningStateUpdate("", "", DiningTab.UNKNOWN)

    /** Selects the school's section with [id] and [type], loading the sections when none are held. */
    suspend fun setCurrentSection(id: String, type: DiningTab) {
        // An empty held list triggers a load, which can throw. If the school has no sections,
        // every call loads again.
        val sections = sectionList.value.ifEmpty { loadSections() }
        // A section is chosen only when both its id and its type match.
        sections.firstOrNull { it.id == id && it.type == type }?.let { selectedSection.value = it }
    }

    /** The selected term (an empty id when none is selected yet). */
    fun getCurrentTerm(): Term = currentTerm.value

    /** Selects the term with [termId] and keeps it in the settings. */
    fun setCurrentTerm(termId: String) {
        // The term is written to preferences first, so it survives a restart.
        preferences.putString(CURRENT_TERM_KEY, termId)
        currentTerm.value = Term(termId)
    }

    companion object {
        const val CURRENT_TERM_KEY = "current_term_id"
    }
}
