/*
 * Loads one page of a school's forms on request and publishes the list and an error flag as
 * LiveData. A successful load replaces the forms and clears the flag; a failed one sets the flag
 * and keeps the previous forms. Each call launches on its own, so when loads overlap, the last to
 * finish sets the values.
 */
package com.branelor.media.forms.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.branelor.media.formsv2.details.models.FormV2UI
import formsv2.FormsV2Repository
import kotlinx.coroutines.launch
import resource.ResourceSuccess
import usecase.CurrentSectionUseCase

/** The forms section of a school's media menu: the first page of the school's forms. */
class FormsViewModel(
    private val formsV2Repository: FormsV2Repository,
    currentSectionUseCase: CurrentSectionUseCase,
) : BaseViewModel() {

    val currentSection = currentSectionUseCase().asLiveData()

    private val mutableForms = MutableLiveData<List<FormV2UI>>(emptyList())
    val forms: LiveData<List<FormV2UI>> = mutableForms

    private val mutableError = MutableLiveData(false)
    val error: LiveData<Boolean> = mutableError

    /** Loads the forms of school [schoolId] whose title holds [query]. */
    fun loadForms(schoolId: Long, query: String? = null) {
        viewModelScope.launch {
            // Always page 1, so only the first page is ever shown; any result other than
            // ResourceSuccess counts as an error.
            when (val result = formsV2Repository.getForms(schoolId, query, 1)) {
                is ResourceSuccess -> {
                    mutableForms.value = result.data
                    mutableError.value = false
                }
                else -> mutableError.value = true
            }
        }
    }
}
