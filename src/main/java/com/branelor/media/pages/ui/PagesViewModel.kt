/*
 * Exposes the current school and section and the section's page content. A collector started at
 * construction reloads the page for every non-null section, and refresh reloads it on demand; both
 * write the same LiveData.
 */
package com.branelor.media.pages.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pagesdata.PagesRepository
import result.Success
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase

/** The pages section: the section's page content, loaded again whenever the section changes. */
class PagesViewModel(
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
    private val pagesRepository: PagesRepository,
) : BaseViewModel() {

    val currentSchool = currentSchoolUseCase().asLiveData()
    val currentSection = currentSectionUseCase().asLiveData()

    private val mutablePage = MutableLiveData<Any?>()

    /** The loaded page content; null until loaded and after a failed load. */
    val page: LiveData<Any?> = mutablePage

    init {
        viewModelScope.launch {
            // collectLatest cancels any load still running when the next section arrives, so an
            // older section's page can't land after the newer one. A null section leaves the last
            // page shown.
            currentSectionUseCase().collectLatest { section ->
                if (section != null) load()
            }
        }
    }

    /** Loads the current section's page again. */
    fun refresh() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        // Any result that isn't a Success clears the page to null rather than keeping the previous
        // one.
        mutablePage.value = (pagesRepository.fetchPages() as? Success)?.data
    }
}
