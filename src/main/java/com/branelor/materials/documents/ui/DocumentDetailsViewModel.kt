/*
 * Fetches one document by id and exposes either its mapped options or a failure flag as LiveData
 * for the details sheet.
 */
package com.branelor.materials.documents.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mappers.AppMappers
import base.BaseViewModel
import com.branelor.materials.documents.ui.models.DocumentOptions
import directory.DocumentDetailsUseCase
import kotlinx.coroutines.launch
import resource.ResourceSuccess
import session.UiResourceMapper

/** Loads one document and shows its options (name, size, type) on the details sheet. */
class DocumentDetailsViewModel(
    private val getDocumentDetails: DocumentDetailsUseCase,
    private val mapper: AppMappers,
    val resourceMapper: UiResourceMapper,
) : BaseViewModel() {

    private val options = MutableLiveData<DocumentOptions>()
    val documentOptions: LiveData<DocumentOptions> = options

    /**
     * Starts false and is only ever set to true here; a failed load leaves documentOptions at its
     * previous value.
     */
    private val failed = MutableLiveData(false)
    val loadFailed: LiveData<Boolean> = failed

    fun loadDocument(documentId: Long) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the fetch is cancelled when the view model is cleared; a
            // success is mapped to a Document and then to its options, and any other result counts
            // as a failure.
            when (val result = getDocumentDetails(documentId)) {
                is ResourceSuccess -> options.value = with(mapper) { result.data.toDocument(false).toDocumentOptions() }
                else -> failed.value = true
            }
        }
    }
}
