package com.branelor.app.main.activity

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import resource.ResourceSuccess
import subscriptions.GetSubscriptionsUseCase
import language.SetPreferredLanguageUseCase
import result.ResultState.Error as ErrorState
import result.ResultHolder
import preferences.SharedPreferencesManager
import result.ResultState.Success as SuccessState
import result.ValueState
import app.main.events.DefaultViewMode
import app.main.events.HideMenusEvent
import app.main.events.LanguageSelectedEvent
import app.main.events.MainActivityAction
import app.main.events.MainViewState
import app.main.events.MoreLanguagesClickedEvent
import app.main.events.RoomsViewMode
import app.main.events.ShowMenusEvent
import app.main.events.SwitchButtonClickedEvent
import app.main.events.TranslationsOnboardingDismissedEvent
import domain.ward.SetCurrentWardUseCase
import badges.BadgesNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import com.branelor.app.R
import navigation.ClassDestination
import app.main.events.MainActivityEvent
import app.main.events.MainSection
import base.ActionStateViewModel as BaseViewModel
import base.SettingsMapper
import base.Mapper
import notifications.CreateNotificationDeviceUseCase
import resource.ErrorCode
import groups.GroupSubscriptionUseCase
import resource.SearchFailure
import app.util.CommonUtils
import rooms.ClassType
import subscriptions.SubscriptionItem
import classes.ClassesRepository
import usecases.GetNotificationGroupsUseCase
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase
import school.InitOrganizationUseCase
import java.util.Locale
import Jf.E0_2
import Jf.q0_2
import app.main.events.MessageFlagRemoveEvent
import app.main.events.RemoveMenuCoroutine
import app.main.events.ViewEffect
import app.main.events.mainActivityRefreshCoroutine
import preferences.ClassPreferences
import repository.SectionsRepository
import selection.SectionUi
import model.DiningStateUpdate

class MainActivityViewModel(
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val sharedPreferencesManager: SharedPreferencesManager,
    val settingsMapper: SettingsMapper,
    badgesNotifier: BadgesNotifier,
    private val initOrganizationUseCase: InitOrganizationUseCase,
    private val schoolsUseCase: GetNotificationGroupsUseCase,
    private val getSubscriptions: GetSubscriptionsUseCase,
    val currentSchoolUseCase: CurrentSchoolUseCase,
    val currentSectionUseCase: CurrentSectionUseCase,
    private val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    @JvmField val sectionsMapper: Mapper,
    private val pushNotificationMapper: Mapper,
    private val setCurrentWardUseCase: SetCurrentWardUseCase,
    private val setPreferredLanguage: SetPreferredLanguageUseCase
) : BaseViewModel<MainViewState, MainActivityAction>() {

    @JvmField var savedState: Bundle? = null

    /**
     * Until the auth flow emits, state reads as not authenticated through this initial value.
     */
    val authState =
        authRepository.authStateFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            ResultHolder(ValueState(false), false)
        )
    val authLiveData = authRepository.sessionFlow

    @JvmField val searchQueryFlow: E0_2<MainSection?> = q0_2.c(null)
    private val _searchQuery = searchQueryFlow.asStateFlow()
    val sectionsState: StateFlow<MainSection?> = currentSectionUseCase()
        .map { sectionsMapper.map(it) as? MainSection }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val classesState = classesRepository.repoStateFlow
        .map { settingsMapper.map(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _onSectionClickEvent = MutableLiveData<Long>()
    val onSectionClickEvent: LiveData<Long> = _onSectionClickEvent

    private val _refreshEvent = MutableSharedFlow<Unit>()
    val refreshEvent: SharedFlow<Unit> = _refreshEvent

    private val _refreshState = MutableSharedFlow<Boolean>()
    /**
     * Repeated identical values are dropped, so emitting true twice in a row reaches collectors
     * once.
     */
    private val refreshStateFlow = _refreshState
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    private val _isLoading = MutableStateFlow(true)
    val isLoading = _isLoading.asLiveData().distinctUntilChanged()

    private val _navigationEvent = MutableLiveData<Boolean>()

    private val _updateDialog = MutableStateFlow(true)
    val updateDialog = _updateDialog

    var pendingNavigation = false
    var lastSyncTime = 0L

    var username = ""
    var password = ""

    init {
        viewModelScope.launch {
            initOrganizationUseCase()
        }

        // Loading ends on the first repository emission; the mapped value itself is discarded
        // here.
        classesRepository.repoStateFlow
            .map { settingsMapper.map(it) }
            .onEach { _isLoading.value = false }
            .launchIn(viewModelScope)

        // Every section change triggers a refresh event, including the first value the flow emits.
        currentSectionUseCase()
            .map { sectionsMapper.map(it) }
            .onEach { _refreshEvent.emit(Unit) }
            .launchIn(viewModelScope)
    }

    private val _unreadBadges = MutableStateFlow<Int?>(null)
    val unreadBadges: StateFlow<Int?> = _unreadBadges

    val eventsUnreadCountLiveData = badgesNotifier.unreadEvents
        .filterNotNull()
        .map { it.size }
        .asLiveData()
        .distinctUntilChanged()

    /**
     * Emits only after both sources have emitted at least once; until then the value stays 0.
     */
    val unreadBadgesState = combine(
        classesRepository.badges,
        badgesNotifier.eventsBadgesCount
    ) { classBadges, eventBadges -> classBadges + eventBadges }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Preferred locale is read synchronously from current user settings at creation time.
     */
    override fun initialState(): MainViewState = MainViewState(
        false, false, false, DefaultViewMode,
        authRepository.userSettings.value.preferredLocale, Locale.getDefault(),
        false, emptyList()
    )

    suspend fun filterBySubscriptions(subscriptions: List<SubscriptionItem>): List<SubscriptionItem> {
        val result = mutableListOf<SubscriptionItem>()

        // Anything but a successful result, including a failure, yields an empty list, so the
        // caller cannot tell an error from no subscriptions.
        val schools = (schoolsUseCase() as? ResourceSuccess)?.data ?: return result

        // Each organization with subscriptions gets a header item followed by its subscriptions
        schools.forEach { organizationItem ->
            val subs = subscriptions
                .filter { it.organizationId == organizationItem.id }
                .takeIf { it.isNotEmpty() }

            // Organizations without matching subscriptions get no header, so a header is never
            // followed by zero items. Subscriptions whose organization is absent from the school
            // list are dropped.
            if (subs != null) {
                result.add(
                    SubscriptionItem(
                        organizationName = organizationItem.name,
                        organizationId = organizationItem.id
                    )
                )
                result.addAll(subs)
            }
        }

        return result
    }

    override fun onAction(action: MainActivityAction) {
        when (action) {
            SwitchButtonClickedEvent.instance -> viewModelScope.launch { _refreshEvent.emit(Unit) }
            MoreLanguagesClickedEvent.instance -> viewModelScope.launch { _refreshState.emit(true) }
            HideMenusEvent.instance -> Unit
            TranslationsOnboardingDismissedEvent.instance -> {
                authRepository.showLanguagePrompt.value = false
                // pendingNavigation is passed as it stands when the prompt closes, so it must be
                // set before the event arrives.
                authRepository.onLanguagePromptClosed(pendingNavigation)
            }
            is LanguageSelectedEvent -> {
                // The language is saved in the background while the prompt is closed right away,
                // so the save may finish after navigation continues.
                viewModelScope.launch(Dispatchers.IO) { setPreferredLanguage(action.language) }
                authRepository.showLanguagePrompt.value = false
                authRepository.onLanguagePromptClosed(pendingNavigation)
            }
            ShowMenusEvent.instance -> viewModelScope.launch { setCurrentWardUseCase() }
            else -> Unit
        }
    }

    fun refresh() {
        viewModelScope.launch { mainActivityRefreshCoroutine(this@MainActivityViewModel) }
    }

    /**
     * Whitespace-only values count as missing.
     */
    fun hasCredentials(): Boolean = username.isNotBlank() && password.isNotBlank()

    fun setRoomsView(isRoomsView: Boolean) {
        uiState.update { it.copy(viewMode = if (isRoomsView) RoomsViewMode else DefaultViewMode) }
        // The view mode is written to preferences so that it survives the view model.
        sharedPreferencesManager.putBoolean("is_rooms_view", isRoomsView)
    }

    fun showUpdateDialog() {
        _updateDialog.value = true
    }

    fun reload() {
        viewModelScope.launch { getNotificationGroupsUseCase() }
    }

    fun toggleLogin() {
        classesRepository.setClassType(
            classesRepository.classType
                .takeIf { it != ClassType.LOGIN } ?: ClassType.LOGIN
        )
    }

    suspend fun syncSubscriptions(
        deviceSubs: List<SubscriptionItem>,
        inAppSubs: List<SubscriptionItem>,
        isLogin: Boolean
    ): Any {
        var enrollError = false
        // On login every in-app subscription is dropped and nothing new is subscribed; otherwise
        // the two lists are the set differences, so items present on both sides are left
        // untouched.
        val subscribeList = if (isLogin) emptyList() else deviceSubs.filter { it !in inAppSubs }
        val unsubscribeList = if (isLogin) inAppSubs else inAppSubs.filter { it !in deviceSubs }

        subscribeList.forEach {
            // After the first NOT_FOUND the remaining calls are skipped, since they would fail the
            // same way until the device is registered again.
            if (enrollError) return@forEach
            val isUnsubscribe = false
            val result = groupSubscriptionUseCase(it.subscriptionId, isUnsubscribe)
            if (result is SearchFailure && result.code == ErrorCode.NOT_FOUND) {
                enrollError = true
            }
        }

        unsubscribeList.forEach {
            if (enrollError) return@forEach
            val isUnsubscribe = true
            val result = groupSubscriptionUseCase(it.subscriptionId, isUnsubscribe)
            if (result is SearchFailure && result.code == ErrorCode.NOT_FOUND) {
                enrollError = true
            }
        }

        // The device is unknown to the server: register it again and retry
        if (enrollError) {
            // After registering the device again, both the subscribe and the unsubscribe lists
            // are retried.
            when (createNotificationDeviceUseCase()) {
                is ResourceSuccess -> {
                    for (sub in subscribeList) {
                        if (groupSubscriptionUseCase(sub.subscriptionId, false) is SearchFailure) {
                            return ErrorState(R.string.notifications_update_error)
                        }
                    }
                    val isUnsubscribe = true
                    for (sub in unsubscribeList) {
                        val result = groupSubscriptionUseCase(sub.subscriptionId, isUnsubscribe)
                        // Any failure on retry ends the sync at once, leaving later items in the
                        // list unprocessed.
                        if (result is SearchFailure) {
                            // error message string resource
                            return ErrorState(R.string.notifications_update_error)
                        }
                    }
                }
                else -> return ErrorState(R.string.notifications_update_error)
            }
        }
        // success message string resource, only when something was unsubscribed
        return SuccessState(CommonUtils.orZero(if (unsubscribeList.isNotEmpty()) R.string.notifications_unsubscribed else null))
    }

    /** Destinations the activity is asked to open, in order. */
    private val _navigationRequests = MutableSharedFlow<Int>(extraBufferCapacity = 16)
    val navigationRequests: SharedFlow<Int> = _navigationRequests.asSharedFlow()

    /**
     * Opens screens for the activity and keeps the screen to open once the user has signed in. A
     * request is queued on the main thread, so it comes after the screen the activity is opening.
     */
    val navigator = MainNavigator { viewModelScope.launch(Dispatchers.Main) { _navigationRequests.emit(it) } }

    /** The section to open once the user has signed in (set from a notification). */
    val pendingSection = MutableStateFlow<MainSection?>(null)

    /** The section the menu has selected; null until one is and while no user is signed in. */
    val menuState: StateFlow<MenuSelection?> = pendingSection
        .combine(authLiveData) { section, session -> section?.takeIf { session.data.value }?.let { MenuSelection(it) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** A section was asked for and a user is signed in: the activity opens the selected one. */
    val sectionRequests: LiveData<MainSection> = menuState.mapNotNull { it?.section }.asLiveData()

    /** Whether the user allowed notifications (and so the badges). */
    var badgesLiveData: LiveData<Boolean> = MutableLiveData(false)

    /** The settings kept on the device. */
    val preferences: SharedPreferencesManager
        get() = sharedPreferencesManager

    private val menusShown = MutableStateFlow(true)
    private val currentDestination = MutableStateFlow(0)

    /** Whether the menu button is shown: the menus are not hidden. */
    val menuButtonVisible: Flow<Boolean> = menusShown

    /** Whether the profile switch is shown: menus shown, a user signed in, not on the switcher. */
    val profileMenuVisible: Flow<Boolean> =
        combine(menusShown, authLiveData, currentDestination) { shown, session, destination ->
            shown && session.data.value && destination != R.id.forcedLogin
        }.distinctUntilChanged()

    /** Whether the rooms badge is shown: the rooms menu is on and something is unread. */
    val roomsBadgeVisible: Flow<Boolean> =
        combine(menusShown, uiState, unreadBadgesState) { shown, state, unread ->
            shown && state.viewMode == RoomsViewMode && unread > 0
        }.distinctUntilChanged()

    /** The menus are hidden when the user signs out. */
    val hideMenus: LiveData<Unit> =
        authLiveData.filter { !it.data.value }.map { }.asLiveData()

    /** The menus are shown when a user signs in. */
    val showMenus: LiveData<Unit> =
        authLiveData.filter { it.data.value }.map { }.asLiveData()

    /** The session is set up, the school asks for sign-in and no user is signed in: the activity opens the forced sign-in. */
    val loginRequests: LiveData<Unit> = uiState
        .map { it.requiresLogin && it.isReady && !authLiveData.value.data.value }
        .distinctUntilChanged()
        .filter { it }
        .map { }
        .asLiveData()

    private val _switchProfileRequests = MutableLiveData<Unit>()

    /** The switch button was clicked: the activity opens the profile switcher. */
    val switchProfileRequests: LiveData<Unit> = _switchProfileRequests

    private val _closeRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The activity is asked to close. */
    val closeRequests: SharedFlow<Unit> = _closeRequests.asSharedFlow()

    /**
     * Hands [event] to the view model: the menus' visibility follows hide and show events, a
     * switch click asks for the profile switcher; then the event goes to [handleAction].
     */
    fun sendEvent(event: MainActivityEvent) {
        when (event) {
            HideMenusEvent.instance -> menusShown.value = false
            ShowMenusEvent.instance -> menusShown.value = true
            SwitchButtonClickedEvent.instance -> _switchProfileRequests.value = Unit
        }
        handleAction(event)
    }

    /** The activity's navigation reached [destinationId]. */
    fun onDestinationChanged(destinationId: Int) {
        currentDestination.value = destinationId
    }

    /** Loads the current school again and the organizations the user belongs to. */
    suspend fun loadOrganizations() {
        currentSchoolUseCase.refreshSchool()
        initOrganizationUseCase()
    }

    /** With a session: selects the school the last opened notification named ([lastSyncTime]) and opens its notifications. */
    suspend fun handleDeepLinkRoute() = app.main.events.notificationsRefreshCoroutine(this)

    /**
     * Opens a notification's [target] for the signed-in user: its ward and class become the
     * current ones and its section is opened.
     */
    suspend fun openNotificationTarget(target: ClassDestination) {
        preferences.putString("last_selected_ward", target.ward)
        val section = when (target) {
            is app.main.events.ClassThreadItem -> {
                savedState?.putString("chatThreadId", target.threadId)
                MainSection.MESSAGES
            }
            is app.main.events.ClassStreamItem -> {
                savedState?.putString("announcementId", target.streamId)
                MainSection.STREAMS
            }
            else -> MainSection.CLASSWORK
        }
        pendingSection.value = section
        classesRepository.setCurrentClass(target.classId)
    }

    /** The unread count for the app's badge, kept while [scope] lives. */
    fun countState(scope: CoroutineScope): StateFlow<Int> =
        unreadBadgesState.stateIn(scope, SharingStarted.WhileSubscribed(), unreadBadgesState.value)

    /** The section the main screen last asked to open; the Java collectors write it. */
    val searchQuery: StateFlow<MainSection?> get() = _searchQuery

    /** Whether the loading dialog is up. */
    @JvmField val dialogVisible: E0_2<Boolean> = q0_2.c(false)

    /** Whether the loading dialog is up, as the activity reads it. */
    val dialogVisibleView: StateFlow<Boolean> = dialogVisible.asStateFlow()

    /** The screen a notification or deep link asked for, opened once its section is shown. */
    val pendingMessage = MutableStateFlow<MessageFlagRemoveEvent?>(null)

    /** The same flow as [pendingMessage]. */
    val badgesFlow: MutableStateFlow<MessageFlagRemoveEvent?> get() = pendingMessage

    /** [pendingMessage] as the screen reads it. */
    val badgesFlowView: StateFlow<MessageFlagRemoveEvent?> = pendingMessage.asStateFlow()

    /** One-time effects for the activity (a language change, ...). */
    val sectionFlow = MutableSharedFlow<ViewEffect>(extraBufferCapacity = 8)

    /** Asks the screen to load again; every emission is a new object. */
    val refreshTrigger = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    /** Asks the screen to refresh its pending work; every emission is a new object. */
    val refreshEvents = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    /** Messages (string ids) the screen shows as a toast. */
    val sectionsEvents = MutableLiveData<Int>()

    /** The language the user saved last in the translations prompt. */
    var currentLanguage: Locale? = null

    /** The class settings kept on the device (the last opened channel). */
    val classPreferences = ClassPreferences(sharedPreferencesManager)

    /** The school's sections; the current-section use case is the sections repository. */
    val sectionsRepository: SectionsRepository
        get() = currentSectionUseCase as SectionsRepository

    /** The use case that reads the school's subscription features. */
    val getSubscriptionsUseCase: GetSubscriptionsUseCase
        get() = getSubscriptions

    /** The use case that saves the user's language. */
    val setPreferredLanguageUseCase: SetPreferredLanguageUseCase
        get() = setPreferredLanguage

    /** Closes the loading dialog. */
    fun dismissDialog() {
        dialogVisible.value = false
    }

    /** Whether the rooms sign-in form holds credentials. */
    fun isFormValid(): Boolean = hasCredentials()

    /** Loads the classes again and the school's organizations. */
    fun syncData() {
        viewModelScope.launch {
            classesRepository.refreshClasses()
            initOrganizationUseCase()
        }
    }

    /** Removes [section] from the sections waiting to be opened. */
    @Suppress("UNCHECKED_CAST")
    fun removeMenuSection(section: MainSection) {
        viewModelScope.launch(
            block = RemoveMenuCoroutine(this, section, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /** The rows of the sections picker for [items] (subscriptions, sections or plain values). */
    fun toSelectionItems(items: List<*>): List<SectionUi> = items.map { item ->
        when (item) {
            is SubscriptionItem -> SectionUi(item.subscriptionId, item.name, false, item)
            is DiningStateUpdate -> SectionUi(item.id, item.title, false, item)
            is MainSection -> SectionUi(item.id, item.name, false, item)
            else -> SectionUi(item.toString(), item.toString(), false, item)
        }
    }

    /** [syncSubscriptions] for the picker's rows: the subscriptions among [selected] and [previous]. */
    @JvmName("syncSelectedSubscriptions")
    suspend fun syncSubscriptions(selected: List<*>, previous: List<*>, isLogin: Boolean): Any =
        syncSubscriptions(
            selected.map { (it as? SectionUi)?.value ?: it }.filterIsInstance<SubscriptionItem>(),
            previous.map { (it as? SectionUi)?.value ?: it }.filterIsInstance<SubscriptionItem>(),
            isLogin
        )
}
