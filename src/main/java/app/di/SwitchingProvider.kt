package app.di

import javax.inject.Provider as b_2
import adapters.MapperAdapter
import app.remote.adapter.ApiAdapter
import app.assignments.api.AssignmentApi
import attachmentsdata.AttachmentsApi
import attachmentsdata.AttachmentsRepository
import app.auth.AuthRepository
import badges.BadgesNotifier
import behavior.BehaviorClassesSource
import behavior.BehaviorNotesSource
import behavior.BehaviorOverviewSource
import behavior.BehaviorRewardsSource
import behavior.BehaviorStudentUseCase
import behaviorapi.MediaApi
import behaviordata.MediaRepository
import repository.DataRepository
import repository.SyncRepository
import chatdomain.ParticipantsUseCase
import chatdomain.ThreadAuthorsUseCase
import chatdomain.ThreadDataSource
import chatdomain.ThreadSyncFlow
import app.chat.thread.ThreadMappers
import classes.ClassesRepository
import classinfo.ClassInfoRepository
import classwork.ClassworkRepository
import clock.ClockSource
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.attachments.AttachmentViewViewModel
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.auth.login.ui.LanguageSelectionViewModel
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.login.ui.TermsOfUseViewModel
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.MessagesThreadMembersViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel
import com.branelor.pririlor.RoomsMenuViewModel
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import com.branelor.imageeditor.ImageEditorViewModel
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.DocumentPreviewViewModel
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.media.athletics.ui.AthleticsViewModel
import com.branelor.media.combined.feed.ui.CombinedFeedViewModel
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.media.events.ui.EventsViewModel
import com.branelor.media.forms.ui.FormsViewModel
import com.branelor.media.formsv2.details.ESignatureEmailValidationViewModel
import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import com.branelor.media.formsv2.ui.FormsV2ListViewModel
import com.branelor.media.home.ui.HomeViewModel
import com.branelor.media.livefeed.ui.LiveFeedViewModel
import com.branelor.media.menu.ui.SectionsMenuViewModel
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.notifications.ui.NotificationsViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.branelor.media.pages.ui.PagesViewModel
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel
import com.branelor.media.settings.ui.ConsultTermsOfUseViewModel
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import com.branelor.media.settings.ui.SettingsViewModel
import com.branelor.media.settings.ui.TimezoneListViewModel
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.pbis.behavior.BehaviorViewModel
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import base.AttachmentTypes
import base.DispatcherProvider
import components.ActivityComponent
import settings.ConfigRef
import connection.ConnectionRef
import json.JsonConverter
import app.analytics.Dispatcher
import eventbus.EventBusApi
import formsfeature.FormsFeatureToggle
import formsv2.FormsV2Repository
import formsv2api.FormsV2Api
import formsv2domain.ActiveFormsV2UseCase
import formsv2domain.FormDetailsService
import formsv2domain.FormsService
import framework.FrameworkRef
import gg.f_2
import livefeedapi.LiveFeedApi
import livefeedapi.ResponseCallAdapter
import livefeeddata.LiveFeedRepository
import livefeedremote.LiveFeedRemote
import app.mappers.AppMappers
import mappers.JsonParser
import mapping.MultiMapper
import messages.MessageRepository
import sync.SyncTimer
import app.news.api.NewsArticlesApi
import newsdomain.NewsArticlesUseCase
import newsremote.NewsRemoteSource
import notificationsapi.NotificationsApi
import notificationsdata.NotificationsRepository
import notificationsremote.NotificationsRemoteSource
import pagesapi.PagesApi
import pagesdata.PagesRepository
import pagesremote.PagesRemoteSource
import pagination.ListPager
import permissions.PermissionsManagerImpl
import remote.RemoteSourceClient
import app.resources.ResourceStrings
import results.ResultMapper
import retrofit2.Retrofit
import roomsforms.RoomsFormsRepository
import roomsformsremote.RoomsFormsRemoteSource
import usecase.CurrentSectionUseCase
import school.SessionLoginUseCase
import school.SessionStore
import schoolapp.SchoolAppRepository
import services.RetrofitServices
import preferences.SettingsRef
import staff.StaffRepository
import staffsearch.SearchRemoteSource
import staffsearch.SearchSource
import storage.LocalStore
import streamactions.TokenInterceptor
import streams.StreamsRepository
import submission.SubmitAssignmentRepository
import submissionapi.SubmissionApi
import submissionremote.SubmissionRemoteSource
import threadattachments.ThreadAttachmentsUseCase
import tokens.TokenRefresher
import tokens.TokenSessionSaver
import tracking.TimeTracker
import usecases.DiningDataSourceFactory
import usecases.LiveFeedPagingFactory
import usecases.PagedSource
import v2.A_2
import domain.ward.CurrentUserUseCase
import domain.ward.SsoLoginUseCase
import domain.ward.WardDataSource
import domain.ward.WardListUseCase

/**
 * Provider that builds one binding per call to get(), picked by the pair (providerGroup,
 * switchId). Nothing is cached here: every get() constructs a new object, so any sharing comes
 * only from the providers it reads, not from this class.
 */
class SwitchingProvider<T>(
    private val singletonCImpl: AppModuleComponent,
    private val activityCImpl: ActivityComponent,
    private val switchId: Int,
    private val providerGroup: Int,
) : b_2<T> {
    /**
     * The result is cast to T unchecked, so a switchId wired to the wrong provider type surfaces
     * as a ClassCastException at the caller, not here. The cases depend on their numbers:
     * renumbering a case without updating whoever creates this provider silently hands out a
     * different object.
     */
    @Suppress("UNCHECKED_CAST", "LongMethod")
    override fun get(): T = when (providerGroup) {
        // Group 0 only holds the permissions manager binding.
        0 -> {
            // In group 0 the only valid id is 0; any other id means the provider was created with
            // an id this group does not know, and it fails fast with that id in the error.
            if (switchId != 0) {
                throw AssertionError(switchId)
            }
            // A fresh PermissionsManagerImpl is built on each call, with no dependencies.
            PermissionsManagerImpl() as T
        }
        else -> when (switchId) {
            // For every group other than 0 the switchId alone selects the binding, so two
            // different non-zero groups with the same id build the same object.
            0 -> {
                val announcementUseCase = AppModuleComponent.buildAnnouncementUseCase(singletonCImpl)
                // Two separate DispatcherProvider(13) instances are passed, one for each
                // dispatcher parameter; they are distinct objects even though built the same way.
                val dispatcherProvider = DispatcherProvider(13)
                val mapperAdapter = MapperAdapter(AppMappers(), 1)
                val secondDispatcherProvider = DispatcherProvider(13)
                val context = singletonCImpl.contextWrapper.context
                // f_2.h is applied to each value fetched from the context or a factory before it
                // is used; the same call follows every such lookup below, so keep it in place when
                // adding a dependency built the same way.
                f_2.h(context)
                // The instance from A_2.d is looked up through the application context each time,
                // not created per view model.
                val sharedInstance = A_2.d(context)
                f_2.h(sharedInstance)
                val liveFeedService = singletonCImpl.buildLiveFeedService()
                val tokenInterceptor = TokenInterceptor(liveFeedService, 1)
                AnnouncementDetailViewModel(announcementUseCase, dispatcherProvider, mapperAdapter, secondDispatcherProvider, sharedInstance, tokenInterceptor) as T
            }
            1 -> AnnouncementsNotificationsViewModel((singletonCImpl.clientProvider.get() as AuthRepository)) as T
            2 -> {
                val dispatcherProvider = DispatcherProvider(13)
                // The activity component is cast to ActivityCImpl; any other ActivityComponent
                // implementation makes every activity-scoped case throw ClassCastException.
                val activity = activityCImpl as ActivityCImpl
                // The sports events source and the general events source are both read from the
                // activity component before the view model is built; argument order in the
                // constructor below differs from the order they are fetched in.
                val sportsEventsSource = ActivityCImpl.sportsEventsSource(activity)
                val attachmentTypes = AttachmentTypes()
                val currentSchool = singletonCImpl.buildSessionManager()
                val currentSection = singletonCImpl.measurementProvider.get() as CurrentSectionUseCase
                val eventsSource = ActivityCImpl.athleticsSource(activity)
                AthleticsViewModel(eventsSource, dispatcherProvider, attachmentTypes, currentSchool, currentSection, sportsEventsSource) as T
            }
            // Auth, analytics, forms, events and notifications services, plus the event bus, live
            // feed, news, notifications and pages APIs, are built from the Retrofit behind
            // colorProvider. Dashboard, rooms, submission and assignment use the one behind
            // retrofitProvider, so moving a service between them changes which Retrofit instance
            // it is created from.
            3 -> RetrofitServices.createAuthService((activityCImpl as ActivityCImpl).authModule, singletonCImpl.colorProvider.get() as Retrofit) as T
            4 -> RetrofitServices.createAnalyticsService((activityCImpl as ActivityCImpl).analyticsModule, singletonCImpl.colorProvider.get() as Retrofit) as T
            5 -> AttachmentViewViewModel() as T
            // Each AppMappers() and AttachmentTypes() here is a new instance per injection, never
            // shared between view models.
            6 -> AttachmentsDialogViewModel(((activityCImpl as ActivityCImpl).attachmentsRepository.get() as AttachmentsRepository), AppMappers(), AppModuleComponent.buildTrackerService(singletonCImpl)) as T
            // The repository takes its API from the activity provider, so its lifetime is tied to
            // that provider, not to this call.
            7 -> AttachmentsRepository(((activityCImpl as ActivityCImpl).attachmentsApi.get() as AttachmentsApi)) as T
            8 -> RetrofitServices.createDashboardService((activityCImpl as ActivityCImpl).dashboardModule, singletonCImpl.retrofitProvider.get() as Retrofit) as T
            9 -> {
                val authRepository = singletonCImpl.clientProvider.get() as AuthRepository
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val activity = activityCImpl as ActivityCImpl
                val rewardsSource = activity.behaviorRewardsSource.get() as BehaviorRewardsSource
                val notesSource = activity.behaviorNotesSource.get() as BehaviorNotesSource
                val overviewSource = activity.behaviorOverviewSource.get() as BehaviorOverviewSource
                val classesSource = activity.behaviorClassesSource.get() as BehaviorClassesSource
                val dispatcherProvider = DispatcherProvider(13)
                // buildRegistry is called again for each case that needs it; whether the results
                // share state depends on AppModuleComponent.
                val registry = AppModuleComponent.buildRegistry(singletonCImpl)
                // Primary and secondary ward list use cases are passed in this order here. Several
                // other cases pass them the other way round, so match the target constructor
                // rather than copying a neighbouring case.
                val primaryWardList = singletonCImpl.primaryWardListUseCase()
                val secondaryWardList = singletonCImpl.secondaryWardListUseCase()
                BehaviorViewModel(authRepository, classesRepository, rewardsSource, notesSource, overviewSource, classesSource, dispatcherProvider, registry, primaryWardList, secondaryWardList) as T
            }
            10 -> BehaviorRewardsSource(((activityCImpl as ActivityCImpl).mediaRepository.get() as MediaRepository)) as T
            11 -> MediaRepository(((activityCImpl as ActivityCImpl).mediaApi.get() as MediaApi)) as T
            12 -> RetrofitServices.createRoomsService((activityCImpl as ActivityCImpl).roomsModule, singletonCImpl.retrofitProvider.get() as Retrofit) as T
            13 -> BehaviorNotesSource(((activityCImpl as ActivityCImpl).mediaRepository.get() as MediaRepository)) as T
            14 -> BehaviorOverviewSource(((activityCImpl as ActivityCImpl).mediaRepository.get() as MediaRepository)) as T
            // Two separate DispatcherProvider(13) instances are created: one inside
            // ThreadDataSource and one for the use case itself.
            15 -> BehaviorStudentUseCase(ThreadDataSource((singletonCImpl.repositoryHolder.get() as DataRepository), DispatcherProvider(13)), AppModuleComponent.buildRepositoryViewModel(singletonCImpl), AppModuleComponent.buildFeedUseCase(singletonCImpl), DispatcherProvider(13), singletonCImpl.primaryWardListUseCase()) as T
            // Here the secondary ward list comes before the primary one, unlike case 9.
            16 -> {
                val activity = activityCImpl as ActivityCImpl
                ClassInfoViewModel((activity.classInfoSource.get() as ClassInfoRepository), ActivityCImpl.classInfoContentUseCase(activity), ActivityCImpl.measurementClient(activity), AttachmentTypes(), DispatcherProvider(13), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), singletonCImpl.secondaryWardListUseCase(), singletonCImpl.primaryWardListUseCase()) as T
            }
            17 -> ClassInfoRepository((singletonCImpl.sessionMapProvider.get() as ClassesRepository)) as T
            18 -> ClassworkListViewModel((singletonCImpl.clientProvider.get() as AuthRepository), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), ((activityCImpl as ActivityCImpl).classworkRepository.get() as ClassworkRepository), (singletonCImpl.editorProvider.get() as BadgesNotifier), singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase()) as T
            19 -> ClassworkRepository(ActivityCImpl.classworkMapperAdapter(activityCImpl as ActivityCImpl), AppModuleComponent.buildClassworkUseCase(singletonCImpl)) as T
            // AttachmentTypes() is passed twice as two distinct instances, one for each parameter.
            20 -> CombinedFeedViewModel(ActivityCImpl.combinedFeedUseCase(activityCImpl as ActivityCImpl), (singletonCImpl.versionProvider.get() as SchoolAppRepository), AttachmentTypes(), singletonCImpl.buildSessionManager(), singletonCImpl.buildFlow(), AttachmentTypes()) as T
            21 -> ConsultTermsOfUseViewModel((singletonCImpl.clientProvider.get() as AuthRepository)) as T
            22 -> {
                val activity = activityCImpl as ActivityCImpl
                DiningViewModel(ActivityCImpl.diningDataSourceFactory(activity), AttachmentTypes(), DispatcherProvider(13), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, ActivityCImpl.disclaimerUseCase(activity)) as T
            }
            23 -> RetrofitServices.createFormsService((activityCImpl as ActivityCImpl).formsModule, singletonCImpl.colorProvider.get() as Retrofit) as T
            24 -> DocumentDetailsViewModel(ActivityCImpl.documentDetailsDispatcher(activityCImpl as ActivityCImpl), AppMappers(), DispatcherProvider(13)) as T
            25 -> DocumentPreviewViewModel((singletonCImpl.sessionMapProvider.get() as ClassesRepository)) as T
            26 -> {
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val activity = activityCImpl as ActivityCImpl
                DocumentsListViewModel(classesRepository, ActivityCImpl.sectionsSource(activity), ActivityCImpl.sectionsRepository(activity), AppMappers(), (singletonCImpl.listProvider.get() as LocalStore), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase()) as T
            }
            27 -> {
                val activity = activityCImpl as ActivityCImpl
                // The trailing number picks a variant of FormDetailsService. Cases 27, 31 and 60
                // pass 4, 3 and 1, so reusing one case's value in another changes behaviour.
                ESignatureEmailValidationViewModel(ActivityCImpl.emailValidationService(activity), FormDetailsService(activity.sessionStore(), 4)) as T
            }
            28 -> FormsFeatureToggle() as T
            29 -> {
                val dispatcherProvider = DispatcherProvider(13)
                val activity = activityCImpl as ActivityCImpl
                val calendarEventsSource = ActivityCImpl.calendarEventsSource(activity)
                val attachmentTypes = AttachmentTypes()
                val eventsSource = ActivityCImpl.athleticsSource(activity)
                val currentSchool = singletonCImpl.buildSessionManager()
                val currentSection = singletonCImpl.measurementProvider.get() as CurrentSectionUseCase
                EventsViewModel(eventsSource, dispatcherProvider, attachmentTypes, currentSchool, currentSection, calendarEventsSource) as T
            }
            30 -> RetrofitServices.createEventsService((activityCImpl as ActivityCImpl).eventsModule, singletonCImpl.colorProvider.get() as Retrofit) as T
            31 -> {
                val appMappers = AppMappers()
                val workerFactory = AppModuleComponent.buildWorkerFactory(singletonCImpl)
                val activity = activityCImpl as ActivityCImpl
                // The message flag event is read from the activity component, so the view model
                // shares it with other consumers in the same activity, such as case 67.
                FormV2DetailsViewModel(appMappers, workerFactory, ActivityCImpl.formDetailsService(activity), FormDetailsService(activity.sessionStore(), 3), ActivityCImpl.formDispatcher(activity), activity.messageFlagEvent) as T
            }
            32 -> FormsV2ListViewModel(ActivityCImpl.formsV2PagingSource(activityCImpl as ActivityCImpl), singletonCImpl.buildSessionManager()) as T
            33 -> FormsViewModel(((activityCImpl as ActivityCImpl).formsV2Repository.get() as FormsV2Repository), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            34 -> FormsV2Repository(AttachmentTypes(), ((activityCImpl as ActivityCImpl).formsV2Api.get() as FormsV2Api)) as T
            35 -> RetrofitServices.createNotificationsService((activityCImpl as ActivityCImpl).notificationsModule, singletonCImpl.colorProvider.get() as Retrofit) as T
            36 -> HomeViewModel((singletonCImpl.versionProvider.get() as SchoolAppRepository), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, ActivityCImpl.homeRepository(activityCImpl as ActivityCImpl), singletonCImpl.buildFlow(), AppModuleComponent.buildTimelineRepository(singletonCImpl), (singletonCImpl.listProvider.get() as LocalStore)) as T
            37 -> {
                val retrofit = singletonCImpl.colorProvider.get() as Retrofit
                val eventBusApi = retrofit.create(EventBusApi::class.java)
                f_2.h(eventBusApi)
                eventBusApi as T
            }
            38 -> ImageEditorViewModel() as T
            39 -> LanguageSelectionViewModel(AttachmentTypes(), DispatcherProvider(13), Dispatcher(singletonCImpl.buildMeasurement()), AppModuleComponent.buildTimelineRepository(singletonCImpl), TimeTracker((singletonCImpl.httpClientProvider.get() as ClockSource), (singletonCImpl.listProvider.get() as LocalStore)), (singletonCImpl.clientProvider.get() as AuthRepository)) as T
            40 -> {
                val activity = activityCImpl as ActivityCImpl
                // This and several later cases read singleton providers through the activity
                // component's own singletonCImpl reference, and the outer singletonCImpl for the
                // view model's other arguments. Both are assumed to be the same component.
                val activitySingleton = activity.singletonCImpl
                val currentSection = activitySingleton.measurementProvider.get() as CurrentSectionUseCase
                val retrofit = activitySingleton.colorProvider.get() as Retrofit
                val liveFeedApi = retrofit.create(LiveFeedApi::class.java)
                f_2.h(liveFeedApi)
                // The live feed stack is assembled inline, from API through remote source,
                // adapter, repository and paging factory, so each view model gets its own chain
                // rather than a shared repository.
                val liveFeedRemote = LiveFeedRemote(liveFeedApi, ResponseCallAdapter(JsonParser()))
                val liveFeedRepository = LiveFeedRepository(ApiAdapter(liveFeedRemote), currentSection)
                val pagingFactory = LiveFeedPagingFactory(liveFeedRepository, ResultMapper(8))
                LiveFeedViewModel(pagingFactory, AttachmentTypes(), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            }
            // The timeout providers are cast to Int and Long. A provider bound to another numeric
            // type fails at this cast. buildWardRepository is called four times, so each ward use
            // case gets whatever that builder returns per call.
            41 -> LoginViewModel(RetrofitServices.provideApplication(singletonCImpl.contextWrapper), (singletonCImpl.mediaProvider.get() as kotlinx.coroutines.CoroutineScope), (singletonCImpl.remoteSourceProvider.get() as RemoteSourceClient), (singletonCImpl.clientProvider.get() as AuthRepository), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), AppModuleComponent.buildRegistry(singletonCImpl), (singletonCImpl.timeoutProvider.get() as Int), DispatcherProvider(13), (singletonCImpl.timeoutValueProvider.get() as Long), SsoLoginUseCase(singletonCImpl.buildWardRepository()), CurrentUserUseCase(singletonCImpl.buildWardRepository()), WardDataSource(singletonCImpl.buildWardRepository()), WardListUseCase(singletonCImpl.buildWardRepository(), 4), (singletonCImpl.listProvider.get() as LocalStore)) as T
            42 -> {
                val authRepository = singletonCImpl.clientProvider.get() as AuthRepository
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val localStore = singletonCImpl.listProvider.get() as LocalStore
                val attachmentTypes = AttachmentTypes()
                val badgesNotifier = singletonCImpl.editorProvider.get() as BadgesNotifier
                // buildNotificationGroupsUseCase is called separately for login, token refresh,
                // session saving and the view model itself, so these four consumers never receive
                // one shared object from this code.
                val loginGroups = singletonCImpl.buildNotificationGroupsUseCase()
                val refreshGroups = singletonCImpl.buildNotificationGroupsUseCase()
                val context = singletonCImpl.contextWrapper.context
                f_2.h(context)
                // FrameworkRef is built on the application context fetched just above, never on an
                // activity context.
                val tokenRefresher = TokenRefresher(refreshGroups, FrameworkRef(context, 1))
                val saverGroups = singletonCImpl.buildNotificationGroupsUseCase()
                val tokenSessionSaver = TokenSessionSaver(saverGroups, SessionStore((singletonCImpl.connectionRefProvider.get() as ConnectionRef)))
                val sessionLoginUseCase = SessionLoginUseCase(loginGroups, tokenRefresher, tokenSessionSaver, singletonCImpl.buildSessionManager())
                // WardListUseCase here uses variant 5, where case 41 uses 4 and case 61 uses 0;
                // the number selects the variant and must match the caller's needs.
                MainActivityViewModel(authRepository, classesRepository, localStore, attachmentTypes, badgesNotifier, sessionLoginUseCase, singletonCImpl.buildNotificationGroupsUseCase(), AppModuleComponent.buildTrackerService(singletonCImpl), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, singletonCImpl.buildFlow(), singletonCImpl.buildPagingSource(), singletonCImpl.buildStreamsRepository(), AppMappers(), AppMappers(), WardListUseCase(singletonCImpl.buildWardRepository(), 5), TimeTracker((singletonCImpl.httpClientProvider.get() as ClockSource), (singletonCImpl.listProvider.get() as LocalStore))) as T
            }
            43 -> {
                val activity = activityCImpl as ActivityCImpl
                val activitySingleton = activity.singletonCImpl
                // The sync repository is built inline for the messages list and is not stored;
                // other message screens get a sync repository through buildSyncRepository instead.
                val syncRepository = SyncRepository(activitySingleton.buildAuthApi(), (activitySingleton.syncTimerProvider.get() as SyncTimer), AppMappers(), (activitySingleton.sessionMapProvider.get() as ClassesRepository), activitySingleton.buildTokenStore(), DispatcherProvider(13), activitySingleton.primaryWardListUseCase())
                MessagesListViewModel(syncRepository, AppMappers(), ConfigRef(), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), AppModuleComponent.buildRegistry(singletonCImpl), Dispatcher((activitySingleton.remoteSourceProvider.get() as RemoteSourceClient)), singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase()) as T
            }
            44 -> MessagesNotificationsViewModel((singletonCImpl.clientProvider.get() as AuthRepository)) as T
            45 -> MessagesThreadAttachmentsViewModel(ThreadAttachmentsUseCase(((activityCImpl as ActivityCImpl).singletonCImpl.repositoryHolder.get() as DataRepository), ThreadMappers())) as T
            46 -> MessagesThreadDetailsViewModel((singletonCImpl.repositoryHolder.get() as DataRepository), ThreadMappers()) as T
            47 -> MessagesThreadMembersViewModel((singletonCImpl.repositoryHolder.get() as DataRepository), ThreadMappers(), singletonCImpl.primaryWardListUseCase()) as T
            48 -> {
                val dataRepository = singletonCImpl.repositoryHolder.get() as DataRepository
                val participantsUseCase = ParticipantsUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), (singletonCImpl.messageProvider.get() as MessageRepository))
                val threadAuthorsUseCase = ThreadAuthorsUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), (singletonCImpl.messageProvider.get() as MessageRepository))
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val activity = activityCImpl as ActivityCImpl
                // Two ThreadSyncFlow instances are passed, variants 1 and 0, each over its own
                // buildSyncRepository result. Their positions in the argument list decide which
                // variant each parameter receives.
                MessagesThreadViewModel(dataRepository, participantsUseCase, threadAuthorsUseCase, classesRepository, (activity.attachmentsRepository.get() as AttachmentsRepository), ThreadMappers(), ConfigRef(), ConfigRef(), AppModuleComponent.buildRegistry(singletonCImpl), DispatcherProvider(13), ThreadDataSource((singletonCImpl.repositoryHolder.get() as DataRepository), DispatcherProvider(13)), ThreadSyncFlow(singletonCImpl.buildSyncRepository(), 1), AppModuleComponent.buildFeedUseCase(singletonCImpl), AppModuleComponent.buildRepositoryViewModel(singletonCImpl), PagedSource((singletonCImpl.repositoryHolder.get() as DataRepository), DispatcherProvider(13)), Dispatcher((activity.singletonCImpl.remoteSourceProvider.get() as RemoteSourceClient)), AppMappers(), AppModuleComponent.buildTimelineRepository(singletonCImpl), singletonCImpl.primaryWardListUseCase(), ThreadSyncFlow(singletonCImpl.buildSyncRepository(), 0)) as T
            }
            49 -> {
                val activity = activityCImpl as ActivityCImpl
                val currentSection = activity.singletonCImpl.measurementProvider.get() as CurrentSectionUseCase
                val newsArticlesApi = activity.newsArticlesApi.get() as NewsArticlesApi
                val newsRemoteSource = NewsRemoteSource(newsArticlesApi, ResponseCallAdapter(JsonParser(), 2))
                val newsArticlesUseCase = NewsArticlesUseCase(ApiAdapter(newsRemoteSource), currentSection)
                // The pager gets one MultiMapper(15) and the view model a second, separate one.
                val mapper = MultiMapper(15)
                val listPager = ListPager()
                // ListPager is filled in through its fields after construction, so both
                // assignments must happen before it is handed to the view model.
                listPager.getNewsArticlesUseCase = newsArticlesUseCase
                listPager.mapper = mapper
                NewsViewModel(listPager, MultiMapper(15), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            }
            50 -> {
                val retrofit = singletonCImpl.colorProvider.get() as Retrofit
                val newsArticlesApi = retrofit.create(NewsArticlesApi::class.java)
                f_2.h(newsArticlesApi)
                newsArticlesApi as T
            }
            51 -> {
                val activity = activityCImpl as ActivityCImpl
                val activitySingleton = activity.singletonCImpl
                val currentSection = activitySingleton.measurementProvider.get() as CurrentSectionUseCase
                val retrofit = activitySingleton.colorProvider.get() as Retrofit
                val notificationsApi = retrofit.create(NotificationsApi::class.java)
                f_2.h(notificationsApi)
                val remoteSource = NotificationsRemoteSource(notificationsApi, ResponseCallAdapter(JsonParser(), 3))
                val notificationsRepository = NotificationsRepository(ApiAdapter(remoteSource), currentSection)
                val pagedSource = PagedSource(notificationsRepository, AppModuleComponent.buildTimelineRepository(activitySingleton))
                NotificationsViewModel(pagedSource, singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            }
            // This is the settings NotificationsViewModel, fully qualified because the name
            // clashes with the imported notifications screen view model used in case 51.
            52 -> com.branelor.media.settings.ui.NotificationsViewModel(AttachmentTypes(), (singletonCImpl.listProvider.get() as LocalStore), (singletonCImpl.clientProvider.get() as AuthRepository), singletonCImpl.buildNotificationGroupsUseCase(), AppModuleComponent.buildTrackerService(singletonCImpl), singletonCImpl.buildFlow(), singletonCImpl.buildPagingSource(), singletonCImpl.buildStreamsRepository()) as T
            53 -> {
                val currentSchool = singletonCImpl.buildSessionManager()
                val currentSection = singletonCImpl.measurementProvider.get() as CurrentSectionUseCase
                val activity = activityCImpl as ActivityCImpl
                val activitySingleton = activity.singletonCImpl
                // The pages repository gets its own session manager and current section, read
                // through the activity's singleton, separate from the pair passed straight to the
                // view model.
                val pagesSchool = activitySingleton.buildSessionManager()
                val pagesSection = activitySingleton.measurementProvider.get() as CurrentSectionUseCase
                val retrofit = activitySingleton.colorProvider.get() as Retrofit
                val pagesApi = retrofit.create(PagesApi::class.java)
                f_2.h(pagesApi)
                val pagesRemoteSource = PagesRemoteSource(pagesApi, ResultMapper(23))
                val pagesRepository = PagesRepository(pagesSchool, pagesSection, ApiAdapter(pagesRemoteSource))
                PagesViewModel(currentSchool, currentSection, pagesRepository) as T
            }
            // Three RoomsFormsRemoteSource variants (2, 0, 3) are passed in fixed positions, each
            // with its own buildSessionSync result. Case 56 uses variant 1, with
            // DispatcherProvider(23) in both places, not 13.
            54 -> RoomsFormsDetailsViewModel(RoomsFormsRemoteSource(singletonCImpl.buildSessionSync(), 2), RoomsFormsRemoteSource(singletonCImpl.buildSessionSync(), 0), RoomsFormsRemoteSource(singletonCImpl.buildSessionSync(), 3), DispatcherProvider(23)) as T
            55 -> RoomsFormsViewModel(((activityCImpl as ActivityCImpl).roomsFormsRepository.get() as RoomsFormsRepository), singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase()) as T
            56 -> RoomsFormsRepository(DispatcherProvider(23), RoomsFormsRemoteSource(singletonCImpl.buildSessionSync(), 1)) as T
            // Three WardListUseCase variants (3, 5, 4) are mixed with the primary and secondary
            // list use cases; argument position alone decides which parameter gets which.
            57 -> RoomsMenuViewModel((singletonCImpl.sessionMapProvider.get() as ClassesRepository), ConfigRef(), (singletonCImpl.editorProvider.get() as BadgesNotifier), WardListUseCase(singletonCImpl.buildWardRepository(), 3), WardListUseCase(singletonCImpl.buildWardRepository(), 5), singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase(), WardListUseCase(singletonCImpl.buildWardRepository(), 4)) as T
            58 -> SchoolsMenuViewModel((singletonCImpl.listProvider.get() as LocalStore), ((activityCImpl as ActivityCImpl).resourceStrings.get() as ResourceStrings), singletonCImpl.buildNotificationGroupsUseCase(), singletonCImpl.buildSessionManager()) as T
            59 -> {
                val context = singletonCImpl.contextWrapper.context
                f_2.h(context)
                ResourceStrings(context) as T
            }
            60 -> {
                val activity = activityCImpl as ActivityCImpl
                val activitySingleton = activity.singletonCImpl
                val currentSchool = activitySingleton.buildSessionManager()
                val formsSchool = activitySingleton.buildSessionManager()
                val activeFormsUseCase = ActiveFormsV2UseCase(formsSchool, activity.sessionStore(), AppModuleComponent.buildTimelineRepository(activitySingleton))
                val sectionMapper = AppMappers()
                // The sections use case is filled in through its fields.
                val sectionsFactory = DiningDataSourceFactory()
                sectionsFactory.currentSchoolUseCase = currentSchool
                sectionsFactory.getActiveFormsV2OnMenuUseCase = activeFormsUseCase
                sectionsFactory.sectionUIDataMapper = sectionMapper
                // FormsService and the final session manager are built through
                // activity.singletonCImpl, while the view model's own session manager comes from
                // the outer singletonCImpl.
                SectionsMenuViewModel(sectionsFactory, DispatcherProvider(13), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, FormDetailsService(activity.sessionStore(), 1), FormsService(activity.singletonCImpl.buildSessionManager(), activity.sessionStore(), AppModuleComponent.buildTimelineRepository(activity.singletonCImpl))) as T
            }
            61 -> SettingsViewModel((singletonCImpl.clientProvider.get() as AuthRepository), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), AttachmentTypes(), AttachmentTypes(), (singletonCImpl.listProvider.get() as LocalStore), DispatcherProvider(13), singletonCImpl.buildSessionManager(), singletonCImpl.buildFlow(), ApiAdapter((singletonCImpl.settingsRefProvider.get() as SettingsRef)), AppModuleComponent.buildTrackerService(singletonCImpl), singletonCImpl.buildNotificationGroupsUseCase(), SessionStore((singletonCImpl.connectionRefProvider.get() as ConnectionRef)), Dispatcher(singletonCImpl.buildMeasurement()), AppModuleComponent.buildTimelineRepository(singletonCImpl), WardListUseCase(singletonCImpl.buildWardRepository(), 0)) as T
            62 -> SharedMenuViewModel() as T
            63 -> StaffViewModel(((activityCImpl as ActivityCImpl).staffRepository.get() as StaffRepository), AttachmentTypes(), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            64 -> {
                val configRef = ConfigRef()
                val activity = activityCImpl as ActivityCImpl
                // Both search sources get their own createApiAdapter() result and their own
                // current section lookup.
                StaffRepository(configRef, SearchRemoteSource(activity.createApiAdapter(), activity.singletonCImpl.measurementProvider.get() as CurrentSectionUseCase), SearchSource(activity.createApiAdapter(), activity.singletonCImpl.measurementProvider.get() as CurrentSectionUseCase)) as T
            }
            65 -> {
                val authRepository = singletonCImpl.clientProvider.get() as AuthRepository
                val streamsRepository = (activityCImpl as ActivityCImpl).streamsRepository.get() as StreamsRepository
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val badgesNotifier = singletonCImpl.editorProvider.get() as BadgesNotifier
                val schoolAppRepository = singletonCImpl.versionProvider.get() as SchoolAppRepository
                val context = singletonCImpl.contextWrapper.context
                f_2.h(context)
                val sharedInstance = A_2.d(context)
                f_2.h(sharedInstance)
                StreamsViewModel(authRepository, streamsRepository, classesRepository, badgesNotifier, schoolAppRepository, sharedInstance, AppModuleComponent.buildTrackerService(singletonCImpl), TokenInterceptor(singletonCImpl.buildLiveFeedService(), 1), singletonCImpl.secondaryWardListUseCase(), singletonCImpl.primaryWardListUseCase()) as T
            }
            66 -> StreamsRepository(MapperAdapter(AppMappers(), 1), PagedSource(singletonCImpl.buildLiveFeedService(), (singletonCImpl.sessionMapProvider.get() as ClassesRepository)), AppModuleComponent.buildClassworkUseCase(singletonCImpl)) as T
            67 -> {
                val activity = activityCImpl as ActivityCImpl
                // SubmissionRemoteSource uses variant 0 here and variant 1 in case 69, each over a
                // fresh combined feed data source factory.
                SubmissionHistoryViewModel(SubmissionRemoteSource(activity.createCombinedFeedDataSourceFactory(), 0), MapperAdapter(AppMappers(), 2), activity.messageFlagEvent) as T
            }
            68 -> {
                val retrofit = singletonCImpl.retrofitProvider.get() as Retrofit
                val submissionApi = retrofit.create(SubmissionApi::class.java)
                f_2.h(submissionApi)
                submissionApi as T
            }
            69 -> {
                val application = RetrofitServices.provideApplication(singletonCImpl.contextWrapper)
                val authRepository = singletonCImpl.clientProvider.get() as AuthRepository
                val activity = activityCImpl as ActivityCImpl
                SubmitAssignmentViewModel(application, authRepository, SubmissionRemoteSource(activity.createCombinedFeedDataSourceFactory(), 1), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), (singletonCImpl.repositoryHolder.get() as DataRepository), AppModuleComponent.buildRepositoryViewModel(singletonCImpl), AppModuleComponent.buildFeedUseCase(singletonCImpl), MapperAdapter(AppMappers(), 2), (activity.attachmentsRepository.get() as AttachmentsRepository), (activity.submitAssignmentRepository.get() as SubmitAssignmentRepository), singletonCImpl.primaryWardListUseCase()) as T
            }
            70 -> SubmitAssignmentRepository(((activityCImpl as ActivityCImpl).assignmentApiProvider.get() as AssignmentApi), JsonConverter()) as T
            71 -> {
                val retrofit = singletonCImpl.retrofitProvider.get() as Retrofit
                val assignmentApi = retrofit.create(AssignmentApi::class.java)
                f_2.h(assignmentApi)
                assignmentApi as T
            }
            72 -> TermsOfUseViewModel((singletonCImpl.clientProvider.get() as AuthRepository), (singletonCImpl.listProvider.get() as LocalStore)) as T
            73 -> ThreadInfoViewModel(ThreadMappers(), ConfigRef(), ThreadSyncFlow(singletonCImpl.buildSyncRepository(), 0), ParticipantsUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), (singletonCImpl.messageProvider.get() as MessageRepository)), ThreadAttachmentsUseCase(((activityCImpl as ActivityCImpl).singletonCImpl.repositoryHolder.get() as DataRepository), ThreadMappers()), AppModuleComponent.buildRegistry(singletonCImpl), singletonCImpl.primaryWardListUseCase()) as T
            74 -> TimezoneListViewModel((singletonCImpl.clientProvider.get() as AuthRepository), AttachmentTypes()) as T
            else -> throw AssertionError(switchId)
        }
    }
}
