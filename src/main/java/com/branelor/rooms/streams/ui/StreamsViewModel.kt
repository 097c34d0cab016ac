package com.branelor.rooms.streams.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.X_2
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import app.rooms.RoomUpdate
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.work.WorkManager
import schoolapp.SchoolAppRepository
import app.auth.AuthRepository
import badges.BadgesNotifier
import badges.BadgeCount
import badges.BadgeType
import base.BaseViewModel
import classes.ClassesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.StreamsDataSourceFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.StreamType
import models.TranslatedItem
import models.TranslatedItemDisplayState
import results.ResultState
import subscriptions.SessionRecorder
import translation.TranslatePostUseCase
import domain.ward.WardDataSource
import java.util.HashSet
import java.util.Locale
import items.StreamListItem

@HiltViewModel
class StreamsViewModel @Inject constructor(
    authRepository: AuthRepository,
    private val streamsDataSourceFactory: StreamsDataSourceFactory,
    val classesRepository: ClassesRepository,
    private val badgesNotifier: BadgesNotifier,
    val appRepository: SchoolAppRepository,
    private val workManager: WorkManager,
    private val getSubscriptionsUseCase: SessionRecorder,
    private val translatePostUseCase: TranslatePostUseCase,
    getCurrentWardUseCase: WardDataSource,
    getCurrentUserUseCase: WardDataSource,
) : BaseViewModel() {

    /**
     * Kept here so the selected tab survives fragment view recreation.
     */
    var selectedTabIndex: Int = 0

    val appStateFlow = appRepository.appState

    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a recreated view reuses them rather than
     * reloading.
     */
    val pagedStreams = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { streamsDataSourceFactory.apply { streamType = selectedStreamType.value ?: StreamType.ALL_POSTS }.create() }
    ).flow.cachedIn(viewModelScope)

    private val _badges = MediatorLiveData<Int>()
    val badges = _badges

    val translatedItems = HashSet<TranslatedItem>()

    /**
     * Runs before the properties declared below it are initialised, so nothing here may touch
     * them.
     */
    init {
        loadBadges()

        badges.addSource(badgesNotifier.badges.asLiveData()) { count ->
            _badges.value = count
        }

        viewModelScope.launch {
            // Every app state emission reloads badges for the current class.
            appStateFlow.collect { loadBadges() }
        }
    }

    private val _postTranslationEnabled = MutableStateFlow<Boolean?>(false)
    val postTranslationEnabled = _postTranslationEnabled

    val selectedTabPosition = MutableLiveData(0)

    val streamUpdated = X_2<RoomUpdate?>()

    val streamTypes = arrayOf(StreamType.ALL_POSTS, StreamType.ANNOUNCEMENTS, StreamType.CLASSWORK)

    private val _selectedStreamType = MutableLiveData(streamTypes[selectedTabIndex])
    val selectedStreamType = _selectedStreamType

    /**
     * Null user or ward becomes "null" in the key, e.g. "null_7_12"; the empty initial value lets
     * the first real key count as a change.
     */
    val currentContextKey = combine(
        getCurrentUserUseCase.currentUser(),
        getCurrentWardUseCase.currentWard(),
        classesRepository.currentClass
    ) { user, ward, currentClass ->
        "${user?.id}_${ward?.id}_${currentClass.data.id}"
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val selectedClass = classesRepository.currentClass.filterNotNull().map { it.data }.asLiveData()

    val subscriptionState = classesRepository.subscriptionUpdates.mapLatest { hasSubscription() }.asLiveData()

    val authState = authRepository.authState

    // True only when neither subscription option is enabled
    suspend fun hasSubscription(): Boolean {
        val result = getSubscriptionsUseCase()
        return result is ResultState.Success && !(result.data.email.enabled || result.data.push.enabled)
    }

    /**
     * At most one translation is kept per position; a later one for the same position is ignored,
     * and a null state adds nothing.
     */
    fun addTranslatedItem(position: Int, translatedItemDisplayState: TranslatedItemDisplayState?) {
        val newTranslatedItem = translatedItemDisplayState?.let { TranslatedItem(position, it) }
        newTranslatedItem?.let {
            if (!translatedItems.any { it.position == position } == true) {
                translatedItems.add(it)
            }
        }
    }

    /**
     * Translates the post [item] into the device's language: the translation takes the place of
     * what [translatedItems] held at the post's position, and [onTranslated] redraws its row. A post
     * the server gives no translation for keeps its text.
     */
    fun translatePost(item: StreamListItem, onTranslated: () -> Unit) {
        viewModelScope.launch {
            val translation = translatePostUseCase(item.id, Locale.getDefault().language) ?: return@launch
            val position = translatedItems.firstOrNull { it.state.postId == item.id }?.position ?: return@launch
            translatedItems.removeAll { it.position == position }
            addTranslatedItem(position, translation)
            onTranslated()
        }
    }

    /** The translation of [item] that its row shows, or null while it shows its own text. */
    fun translationOf(item: StreamListItem): TranslatedItemDisplayState? =
        translatedItems.firstOrNull { it.state.postId == item.id && it.state.isTranslated }?.state

    /**
     * Invalidating makes the pager build a fresh source; cached translations are cleared since
     * positions may now point to other posts.
     */
    fun reset() {
        streamsDataSourceFactory.pagingSource?.invalidate()
        val translationEnabled = classesRepository.currentClass.value.data.settings.translationEnabled
        _postTranslationEnabled.value = translationEnabled
        translatedItems.clear()
    }

    /** The outcome of a change to a post (its [state.SuccessState] holds the [model.StreamUi]), for the snackbar. */
    val showSnackbarFlow = MutableSharedFlow<Any?>()

    /** Whether the user hid the notifications prompt. */
    val permissionEmbedHidden = MutableStateFlow(false)

    /** The paged stream under the name the stream collectors read; the same flow as [pagedStreams]. */
    val streamsPagingFlow get() = pagedStreams

    /** Kept current from the first read on, so its value can be read without an observer. */
    private val badgeCounts: MutableLiveData<BadgeCount> by lazy {
        MutableLiveData<BadgeCount>().also { live ->
            viewModelScope.launch {
                badgesNotifier.badges.collect { count ->
                    live.value = BadgeCount(count, classesRepository.currentClass.value.data.id, BadgeType.STREAM)
                }
            }
        }
    }

    /** The stream badge of the current class as a [BadgeCount], from the count last loaded. */
    fun getBadgesLiveData(): LiveData<BadgeCount> = badgeCounts

    fun loadBadges() {
        val classId = classesRepository.currentClass.value.data.id
        badgesNotifier.loadBadges(classId, BadgeType.STREAM.key, viewModelScope)
    }

}
