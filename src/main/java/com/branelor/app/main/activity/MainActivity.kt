/*
 * Hosts the dashboard navigation graph and turns requests from the view models, the menus, the
 * profile switch and push-notification extras into moves between destinations. All moves pass
 * through navigateTo. It picks a back-stack policy based on whether the target is a top-level menu
 * and whether the current screen is one of the direct-navigation screens. It records the last
 * ordinary destination in lastDestination, and clears the view model's pendingNavigation flag.
 * Many members read navController, so setNavigationGraph (called from initViews) has to run before
 * navigateTo, onResume or the observers registered in initializeObservers.
 */
package com.branelor.app.main.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import badges.BadgesNotifier
import com.branelor.app.R
import com.branelor.core.ui.SharedMenuViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import databinding.MainActivityBinding
import ext.intOrZero
import flow.collectWithLifecycle
import helpers.UtilHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.main.events.ClassStreamItem
import app.main.events.ClassThreadItem
import app.main.events.ClassLabelItem as ClassworkItem
import main.ContentType
import app.main.events.HideMenusEvent
import app.main.events.MainSection
import app.main.events.MainViewState
import app.main.events.MainActivityStateRenderer
import app.main.events.MainActivityCallback
import app.main.events.OpenMenuCollector
import app.main.events.SelectedSectionCollector
import app.main.events.SharedMenuFlowCollector
import app.main.events.ShowMenusEvent
import permissions.PermissionsManager
import screens.AppScreen

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<MainActivityBinding>() {

    override val getLayoutId: Int
        get() = R.layout.main_activity

    /**
     * This launcher is registered as a property initializer, so registration happens before the
     * activity reaches STARTED, as the Activity Result API requires. The empty callback means the
     * permission result is ignored here.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Holds 13 ids, which are the first entries of menuDestinationIds.
     */
    private val mainDestinationIds = listOf(
        R.id.homeFragment, R.id.liveFeedFragment, R.id.newsFragment, R.id.combinedFeedFragment, R.id.eventsFragment, R.id.athleticsFragment, R.id.staffFragment,
        R.id.diningFragment, R.id.notificationsFragment, R.id.documentsFragment, R.id.settingsFragment, R.id.pagesFragment, R.id.formsFragment
    )

    /**
     * Holds 8 ids, which follow the main ones in menuDestinationIds, giving 21 entries in all.
     */
    private val secondaryDestinationIds = listOf(
        R.id.messagesFragment, R.id.classworkFragment, R.id.materialsFragment, R.id.streamsFragment, R.id.classInfoFragment, R.id.roomsLoginFragment, R.id.behaviorFragment,
        R.id.roomsFormsFragment
    )

    private val menuDestinationIds = ArrayList<Int>().apply {
        addAll(mainDestinationIds)
        addAll(secondaryDestinationIds)
    }

    val viewModel: MainActivityViewModel by viewModels()

    val sharedMenuViewModel: SharedMenuViewModel by viewModels()

    /**
     * Created enabled, so a back press that reaches this callback finishes the activity rather
     * than popping the navigation back stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * When the current destination is one of these, navigateTo hides the rooms badge and the menus
     * before leaving, unless the target is switch_profile.
     */
    private val directNavigationIds = listOf(R.id.messagesFragment, R.id.classesFragment)

    /**
     * Targets in this list are opened with a fresh bundle carrying lastDestination under
     * "destination". The caller's args are dropped, and lastDestination is not updated for these
     * targets.
     */
    private val topLevelIds = listOf(R.id.topLevelMenuOne, R.id.topLevelMenuTwo, R.id.topLevelMenuOneList, R.id.topLevelMenuTwoList)

    lateinit var navController: NavController

    /**
     * Holds the last non-top-level destination asked of navigateTo. onSaveInstanceState writes it
     * as "currentDestination".
     */
    private var lastDestination: Int? = null

    var pendingFlag = false

    var uiState: MainViewState? = null

    @Inject
    lateinit var badgesNotifier: BadgesNotifier

    private var auxiliaryHelper: UtilHelper? = null

    @Inject
    lateinit var permissionsManager: PermissionsManager

    /**
     * The args come from the view model's saved state, or an empty Bundle. With no menu state and
     * no authenticated user, the navigator is first opened with null. The target is the menu
     * state's section destination, falling back to MainSection.HOME, so a null menu state always
     * lands on HOME.
     */
    fun openSelectedSection() {
        val args = viewModel.savedState ?: Bundle()
        if (viewModel.menuState.value == null && !viewModel.authLiveData.value.data.value) {
            viewModel.navigator.open(null)
        }
        navigateTo(
            viewModel.menuState.value?.section?.destinationId ?: MainSection.HOME.destinationId,
            args
        )
    }

    /**
     * For example, if the current screen is messagesFragment and the target is newsFragment,
     * lastDestination becomes newsFragment, the badge is hidden, HideMenusEvent is sent, and the
     * back stack is popped to the start destination before the move. From any other screen, the
     * same target is opened with launchSingleTop, so an instance already on top is reused. Every
     * path ends by clearing pendingNavigation.
     */
    fun navigateTo(directionsResId: Int, args: Bundle?) {
        val currentDestinationId = navController.currentDestination?.id.intOrZero

        if (directionsResId in topLevelIds) {
            val destinationArgs = Bundle()
            lastDestination?.let { destinationArgs.putInt("destination", it) }
            // For example, with lastDestination set to newsFragment, topLevelMenuOne receives
            // destination = R.id.newsFragment.
            navController.navigate(directionsResId, destinationArgs)
        } else {
            lastDestination = directionsResId
            if (currentDestinationId in directNavigationIds) {
                if (directionsResId != R.id.switch_profile) {
                    binding.roomsMenuBadgeView.visibility = View.GONE
                    viewModel.sendEvent(HideMenusEvent.instance)
                }
                // popUpTo without inclusive keeps the start destination and drops everything above
                // it, so the back stack stays one level deep over the start screen.
                navController.navigate(
                    directionsResId,
                    args,
                    navOptions { popUpTo(navController.graph.startDestinationId) }
                )
            } else {
                lastDestination = directionsResId
                navController.navigate(
                    directionsResId,
                    args,
                    navOptions {
                        launchSingleTop = true
                        popUpTo(navController.graph.startDestinationId)
                    }
                )
            }
        }
        viewModel.pendingNavigation = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is added with this activity as its lifecycle owner, so it is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onCreate(savedInstanceState)
        // The view model's badgesLiveData takes whatever permissionsManager returns for the
        // POST_NOTIFICATIONS request.
        viewModel.badgesLiveData =
            permissionsManager.request(this, Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onDestroy() {
        badgesNotifier.release()
        super.onDestroy()
    }

    override fun onResume() {

        // Menus are hidden only when login is required, the state is ready and no user is
        // authenticated. If login is required but isReady is false, the second branch applies
        // instead, and menus are shown unless the screen is switch_profile or forcedLogin.
        if (viewModel.viewState.value.requiresLogin &&
            viewModel.viewState.value.isReady &&
            !viewModel.authLiveData.value.data.value
        ) {
            viewModel.sendEvent(HideMenusEvent.instance)
        } else if (navController.currentDestination?.id != R.id.switch_profile &&
            navController.currentDestination?.id != R.id.forcedLogin
        ) {
            viewModel.sendEvent(ShowMenusEvent.instance)
        }

        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK clears pendingNavigation; a cancelled result leaves it set.
        if (resultCode == RESULT_OK) {
            viewModel.pendingNavigation = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A missing lastDestination is written out as 0.
        outState.putInt("currentDestination", lastDestination.intOrZero)
        super.onSaveInstanceState(outState)
    }

    /**
     * Missing extras become empty strings. An organization id that does not parse counts as 0L, so
     * the rooms view is reset and handleDeepLinkRoute launched only when the id differs from
     * lastSyncTime. For example, "42" against a lastSyncTime of 0 triggers the reset and stores
     * 42. The content pair is remembered in username and password, so the same notification
     * payload is not handled twice in a row.
     */
    override fun handleIntentExtras() {
        val orgId = intent.getStringExtra("secondary_organization_id").orEmpty()
        val content = intent.getStringExtra("content").orEmpty()
        val contentType = intent.getStringExtra("content_type").orEmpty()

        with(viewModel) {
            if (savedState == null) {
                savedState = Bundle()
            }

            if (lastSyncTime != (orgId.toLongOrNull() ?: 0L)) {
                setRoomsView(false)
                lastSyncTime = orgId.toLongOrNull() ?: 0L
                viewModelScope.launch {
                    handleDeepLinkRoute()
                }
            }

            if (username != content || password != contentType) {
                username = content
                password = contentType

                // Map the push notification payload to the screen it points to
                val notification =
                    Gson().fromJson(content, PushNotificationMapper.Content::class.java)
                // The first ContentType whose types contain contentType wins. With no match,
                // target is null and nothing is opened for the notification.
                val type = ContentType.values().firstOrNull { it.types.contains(contentType) }
                val target = when (type) {
                    null -> null
                    ContentType.MESSAGES -> ClassThreadItem(
                        notification.classId ?: "",
                        notification.resourceId ?: "",
                        notification.wards?.firstOrNull()
                    )
                    ContentType.CLASSWORK -> ClassworkItem(
                        notification.classId ?: "",
                        notification.wards?.firstOrNull()
                    )
                    ContentType.STREAMS -> ClassStreamItem(
                        notification.classId ?: "",
                        notification.streamId ?: "",
                        notification.wards?.firstOrNull()
                    )
                }

                // A signed-in user is sent straight to the target. Otherwise the ward and class
                // are stored in preferences, the thread or stream id is kept in savedState, the
                // pending screen and section are set, and then the login screen is opened.
                if (target != null) {
                    setRoomsView(true)
                    if (authLiveData.value.data.value) {
                        viewModelScope.launch {
                            openNotificationTarget(target)
                        }
                    } else {
                        preferences.putString("last_selected_ward", target.ward)
                        preferences.putString("last_selected_class", target.classId)
                        when (target) {
                            is ClassThreadItem -> {
                                savedState?.putString("chatThreadId", target.threadId)
                                navigator.pendingScreen = AppScreen.MESSAGES
                                pendingSection.value = MainSection.MESSAGES
                            }
                            is ClassworkItem -> {
                                navigator.pendingScreen = AppScreen.CLASSWORK
                                pendingSection.value = MainSection.CLASSWORK
                            }
                            is ClassStreamItem -> {
                                savedState?.putString("announcementId", target.streamId)
                                navigator.pendingScreen = AppScreen.STREAMS
                                pendingSection.value = MainSection.STREAMS
                            }
                        }
                        navigator.open(AppScreen.LOGIN)
                    }
                }
            }

            // This refresh is launched on every call, whether or not the extras changed.
            viewModelScope.launch {
                refresh()
            }
        }
    }

    override fun initViews() {
        window.setBackgroundDrawable(null)
        // This call must come before initializeObservers, which reads navController.
        setNavigationGraph()
        // Unchecking returns from the profile switcher and reopens the current section through
        // navigateToCurrent. Checking opens switch_profile through navigateTo, which also records
        // switch_profile as lastDestination. Both switch listeners return false.
        binding.swProfileMenu.setSwitchChangedListener { isChecked, _ ->
            if (!isChecked) {
                if (navController.currentDestination?.id != R.id.switch_profile &&
                    navController.currentDestination?.id != R.id.forcedLogin
                ) {
                    viewModel.sendEvent(ShowMenusEvent.instance)
                }
                navController.navigateUp()
                // The switcher was opened over the start screen: the current section shows again.
                navigateToCurrent()
            } else {
                navigateTo(R.id.switch_profile, null)
            }
            false
        }
        binding.branelorSwitch.setSwitchChangedListener { isChecked, _ -> MainActivityCallback(this, 4)(isChecked); false }
        initializeObservers()
    }

    override fun bindViewModel() {
        binding.vm = viewModel
    }

    private fun setNavigationGraph() {
        // The isInitialized guard means a later call neither re-reads the host fragment nor resets
        // the graph.
        if (!::navController.isInitialized) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
            navController = navHostFragment?.navController!!
            navController.setGraph(R.navigation.dashboard_nav_graph)
        }
    }

    /**
     * Forwards view-model and shared-menu streams into rendering, navigateTo, openSelectedSection
     * and badge updates. Flows launched directly in lifecycleScope keep collecting until the
     * activity is destroyed.
     */
    private fun initializeObservers() {
        collectWithLifecycle(viewModel.viewState, this) { state ->
            uiState = state
            MainActivityStateRenderer(this).render(state)
        }
        viewModel.sectionRequests.observe(this) {
            openSelectedSection()
        }
        lifecycleScope.launch {
            viewModel.navigationRequests.collect { destinationId ->
                navigateTo(destinationId, null)
            }
        }
        lifecycleScope.launch {
            sharedMenuViewModel.menuEvents.collect { event ->
                viewModel.sendEvent(event)
            }
        }
        // Every destination change is reported to the view model by id.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.onDestinationChanged(destination.id)
        }
        collectWithLifecycle(viewModel.roomsBadgeVisible, this) { visible ->
            binding.roomsMenuBadgeView.isVisible = visible
        }
        collectWithLifecycle(viewModel.profileMenuVisible, this) { visible ->
            binding.swProfileMenu.isVisible = visible
        }
        collectWithLifecycle(sharedMenuViewModel.selectedDestination, this) { destinationId ->
            navigateTo(destinationId, null)
        }
        viewModel.hideMenus.observe(this) {
            viewModel.sendEvent(HideMenusEvent.instance)
        }
        viewModel.showMenus.observe(this) {
            viewModel.sendEvent(ShowMenusEvent.instance)
        }
        lifecycleScope.launch {
            viewModel.loadOrganizations()
        }
        collectWithLifecycle(viewModel.menuButtonVisible, this) { visible ->
            binding.menuButton.isVisible = visible
        }
        collectWithLifecycle(viewModel.closeRequests, this) {
            finish()
        }
        viewModel.loginRequests.observe(this) {
            navigateTo(R.id.forcedLogin, null)
        }
        binding.menuButton.setOnClickListener {
            sharedMenuViewModel.toggleMenu()
        }
        lifecycleScope.launch { SharedMenuFlowCollector(this@MainActivity).collect() }
        lifecycleScope.launch { OpenMenuCollector(this@MainActivity) }
        lifecycleScope.launch { SelectedSectionCollector(this@MainActivity) }
        sharedMenuViewModel.schoolsMenuRequests.observe(this, MainActivityCallback(this, 2)::invoke)
        // This collector passes Lifecycle.State.CREATED where the other collectWithLifecycle calls
        // pass no state, and each emission reopens the selected section.
        collectWithLifecycle(viewModel.authLiveData, this, Lifecycle.State.CREATED) {
            openSelectedSection()
        }
        viewModel.switchProfileRequests.observe(this) {
            navigateTo(R.id.switch_profile, null)
        }
        // The count produced by the view model is handed to badgesNotifier on every emission.
        collectWithLifecycle(viewModel.countState(lifecycleScope), this) { count ->
            badgesNotifier.update(count)
        }
    }

    /** The screen's view model, under the name the main screen's collectors use. */
    val mainViewModel: MainActivityViewModel
        @JvmName("mainViewModel") get() = viewModel

    /** The screen's view model. */
    val viewModelMain: MainActivityViewModel
        get() = viewModel

    /** The screen's view model. */
    fun getMainViewModel(): MainActivityViewModel = viewModel

    /** Every destination of the sections menus (main and secondary). */
    val allMenuIds: List<Int>
        get() = menuDestinationIds

    /** The dimmed overlay has been laid out visible: it is drawn above the screen's views. */
    fun onOverlayShown() {
        // The ripple view is raised last, so among views sharing a parent it ends above the dim
        // group.
        binding.dimVisualizationGroup.bringToFront()
        binding.dimRippleView.bringToFront()
    }

    /** Opens the current section, or the selected one while no section is current. */
    fun navigateToCurrent() {
        // This reads sectionsState, whereas openSelectedSection reads menuState; the fallback runs
        // only when sectionsState holds null.
        val section = viewModel.sectionsState.value
        if (section != null) {
            navigateTo(section.destinationId, viewModel.savedState)
        } else {
            openSelectedSection()
        }
    }

    /** Opens the destination [destinationId] of a section with its [args]. */
    fun setupNavigationWithSection(destinationId: Int, args: Bundle?) {
        navigateTo(destinationId, args)
    }

    /** The view model asked for [section]: it is opened, with the view model's saved state. */
    fun handleSearchQuery(section: MainSection?) {
        // A null section leaves navigation unchanged.
        if (section != null) {
            navigateTo(section.destinationId, viewModel.savedState)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
