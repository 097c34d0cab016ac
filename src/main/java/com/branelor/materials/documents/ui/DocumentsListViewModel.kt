/*
 * Holds the state of a document browser: the path from the root to the current folder, the current
 * folder, the listed documents, the search text, the loading and view states, and a status that
 * asks the screen to close. loadDirectory fetches either the current folder's folders and files or
 * the search results for the current section, and it runs on every classes emission and whenever
 * the screen asks for it. updateSelectedFolder enters a folder from the listing, and navigateUp
 * and navigateToFolder move back along the path. The screen observes currentFolderState and
 * reloads, so these navigation methods only change the folder and never load it themselves.
 */
package com.branelor.materials.documents.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import classes.ClassesRepository
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFolder
import result.ResultHolder
import preferences.SharedPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import directory.DocumentsDirectoryUseCase
import directory.SearchDirectoryUseCase
import extensions.isEmptyList
import extensions.isValidId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.mappers.AppMappers
import model.DiningStateUpdate
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase
import user.GetCurrentUserUseCase
import com.branelor.app.R

@HiltViewModel
class DocumentsListViewModel @Inject constructor(
    classesRepository: ClassesRepository,
    private val getDirectory: DocumentsDirectoryUseCase,
    private val searchDirectory: SearchDirectoryUseCase,
    private val mapper: AppMappers,
    val sharedPreferencesManager: SharedPreferencesManager,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionUseCase: CurrentSectionUseCase,
    getCurrentUserUseCase: GetCurrentUserUseCase,
    getCurrentWardUseCase: GetCurrentUserUseCase
) : BaseViewModel() {

    /**
     * Ordered from the root to the current folder. addFolderToPath keeps each folder id in it at
     * most once.
     */
    private val folderPath = MutableStateFlow<List<DocumentFolder>>(emptyList())
    val folderPathFlow: StateFlow<List<DocumentFolder>> = folderPath
    private val loadingMutable = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingMutable
    private val currentFolder = MutableStateFlow(DocumentFolder())
    val currentFolderState: LiveData<DocumentFolder> = currentFolder.asLiveData().distinctUntilChanged()
    /**
     * -1 means nothing selected, and selectedFolderIdState filters it out, so observers never
     * receive it.
     */
    private val selectedFolderId = MutableStateFlow(-1L)
    val selectedFolderIdState: LiveData<Long> =
        selectedFolderId.filter { it != -1L }.asLiveData().distinctUntilChanged()

    /**
     * Joining the three values into one string gives a new value whenever the user, the ward or
     * the classes change. It starts eagerly with "".
     */
    val classesFlow: StateFlow<String> = combine(
        getCurrentUserUseCase.invoke(),
        getCurrentWardUseCase.invoke(),
        classesRepository.classes
    ) { user, ward, classes -> "$user$ward$classes" }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")
    private val viewStateMutable = MutableStateFlow(ResultHolder(ViewState(false, R.string.attachments_limit_reached, false), false))
    val viewState = viewStateMutable.asLiveData()
    /**
     * Starts as ResultHolder(false, false), and navigateUp sets ResultHolder(true, false) when the
     * path is empty.
     */
    private val statusMutable = MutableStateFlow(ResultHolder(false, false))
    val status: StateFlow<ResultHolder<Boolean>> = statusMutable
    private var initialized = false
    /** The listed folders and files: the current folder's, or the search's while [searchQuery] is set. */
    val documents = MutableLiveData<List<Document>>(emptyList())
    var searchQuery = ""

    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            classesRepository.classes.collect { loadDirectory() }
        }
    }

    // Appends the folder unless a folder with the same id is already in the path
    private fun addFolderToPath(path: List<DocumentFolder>, folder: DocumentFolder): List<DocumentFolder> =
        if (path.firstOrNull { it.folderId == folder.folderId } == null) path + folder else path

    /**
     * Loads the current folder, or the search's results, of the open section. loadingFlow follows
     * refresh, while the view state follows showLoading until the answer comes.
     */
    fun loadDirectory(showLoading: Boolean = true, refresh: Boolean = false) {
        // The latest load wins: an earlier folder load ending late would show over a search's results.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadingMutable.value = refresh
            updateViewState(isLoading = showLoading)
            // With no section, or a section update of another type, loading stops and the listing
            // is left as it was.
            val section = (currentSectionUseCase().first() as? DiningStateUpdate)?.id ?: run {
                loadingMutable.value = false
                updateViewState(isLoading = false)
                return@launch
            }
            // A folder's listing shows its folders first and then its files, while search results
            // come as one list.
            val found = if (searchQuery.isBlank()) getDirectory(section, currentFolder.value.folderId).data?.run { folders + files }
                else searchDirectory(section, searchQuery).data
            // A failed fetch (null) keeps the previous list and only sets the error flag.
            documents.value = found ?: documents.value
            loadingMutable.value = false
            updateViewState(isLoading = false, isError = found == null)
        }
    }

    fun navigateUp() {
        if (!folderPath.value.isEmptyList()) {
            // For the path [root, A, B], index 1 gives A, and navigateToFolder then makes the path
            // [root, A]. For a single-entry path the index is -1, getOrNull returns null, and
            // nothing changes.
            val folder = folderPath.value.getOrNull(folderPath.value.lastIndex - 1)
            if (folder != null) {
                navigateToFolder(folder)
            }
        } else {
            statusMutable.value = ResultHolder(true, false)
        }
    }

    fun navigateToFolder(folder: DocumentFolder) {
        viewModelScope.launch {
            // Drops the last entry and appends the target. Because ids stay unique, a target
            // already in the path is not added twice. An id of -1 clears the whole path.
            folderPath.value = if (folder.folderId == -1L) emptyList() else addFolderToPath(folderPath.value.dropLast(1), folder)
            currentFolder.emit(folder)
        }
    }

    /**
     * Valid ids are selected and -1 goes up. Any other id that isValidId rejects is ignored.
     */
    fun openFolder(folderId: Long) {
        if (folderId.isValidId()) {
            viewModelScope.launch {
                updateSelectedFolder(folderId)
            }
        } else if (folderId == -1L) {
            navigateUp()
        }
    }

    /**
     * The id is emitted only when it differs from the current one. With an empty path, the current
     * folder root and A chosen, the path becomes [root, A] and A becomes current. An id that
     * matches a file, or nothing in the listing, leaves the path and the folder unchanged.
     */
    suspend fun updateSelectedFolder(folderId: Long) {
        if (selectedFolderId.value != folderId) {
            selectedFolderId.emit(folderId)
        }
        // The chosen folder of the list is entered; the root heads the path, so going up reaches it.
        (documents.value?.firstOrNull { it.id == folderId } as? DocumentFolder)?.let {
            folderPath.value = addFolderToPath(addFolderToPath(folderPath.value, currentFolder.value), it)
            currentFolder.emit(it)
        }
    }

    /**
     * Every state is wrapped in ResultHolder with false as its second value. The default message
     * is the one the initial state uses.
     */
    suspend fun updateViewState(
        isLoading: Boolean = true,
        isError: Boolean = false,
        message: Int = R.string.attachments_limit_reached
    ) {
        viewStateMutable.emit(ResultHolder(ViewState(isLoading, message, isError), false))
    }
}
