/*
 * Loads data for the selected class. On creation, two coroutines each wait for the first
 * successful class selection. One fetches the teacher list and maps every item into FileListData
 * for teachers. The other fetches class info and puts its description into header. teachersState
 * combines the current user, ward and class flows into a StateFlow held by viewModelScope.
 */
package com.branelor.rooms.classinfo.ui

import classdetails.GetClassInfoUseCase
import base.DispatcherProvider
import currentclass.CurrentClassUseCase
import models.ClassSelection
import result.ResultHolder
import session.FlowUseCase
import classes.ClassesRepository
import com.google.android.gms.internal.measurement.k1_2
import common.AttachmentTypeToData
import base.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ClassInfoViewModel @Inject constructor(
    currentClassUseCase: CurrentClassUseCase,
    private val classInfoUseCase: GetClassInfoUseCase,
    private val teachersListUseCase: k1_2,
    private val mapper: AttachmentTypeToData,
    private val dispatcher: DispatcherProvider,
    classesRepository: ClassesRepository,
    getCurrentWardUseCase: FlowUseCase,
    getCurrentUserUseCase: FlowUseCase,
) : BaseViewModel() {

    /**
     * Starts empty, so bound views show no header until the description arrives.
     */
    private val _header = MutableLiveData("")
    val header: LiveData<String> = _header

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _errors = MutableLiveData<Any?>()
    val errors: LiveData<Any?> = _errors

    /**
     * Starts as an empty list, so observers first receive an empty submission.
     */
    private val _teachers = MutableLiveData(listOf<FileListData>())
    val teachers: LiveData<List<FileListData>> = _teachers

    /**
     * Emits only after all three flows have emitted at least once. Eagerly starts collecting at
     * once and keeps collecting while viewModelScope lives, with "" as the initial value.
     */
    val teachersState = combine(
        getCurrentUserUseCase(),
        getCurrentWardUseCase(),
        classesRepository.currentClassFlow,
        transform = { currentUser, currentWard, currentClass ->
            ""
        }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, "")


    init {
        // The two launches run independently, so the list and the header can arrive in either
        // order. Each one calls currentClassUseCase() on its own.
        viewModelScope.launch {
            // Waits for the first Success emitted by the class flow, so the cast always holds.
            val teachers = teachersListUseCase((currentClassUseCase().first { it is ResultHolder.Success<*> } as ResultHolder.Success<ClassSelection>).value.roomClass.room_class_id)
            // The mapping also runs inside this block, so it happens on dispatcher.main before the
            // list is posted.
            withContext(dispatcher.main) {
                _teachers.postValue(teachers.map { mapper(it) })
            }
        }
        // The header shows the class's description; a class the server has no details for shows none.
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be set directly here
            // instead of posted.
            _header.value = classInfoUseCase((currentClassUseCase().first { it is ResultHolder.Success<*> } as ResultHolder.Success<ClassSelection>).value.roomClass.room_class_id)?.description.orEmpty()
        }
    }
}
