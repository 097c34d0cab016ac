package com.branelor.materials.documents.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import base.BaseViewModel
import classes.ClassesRepository
import kotlinx.coroutines.flow.map

/** The document preview: which class the previewed document belongs to. */
class DocumentPreviewViewModel(classesRepository: ClassesRepository) : BaseViewModel() {

    /** The selected class's name, for the preview's title. */
    val className: LiveData<String> =
        classesRepository.selectedClass.map { it.content?.name.orEmpty() }.asLiveData()
}
