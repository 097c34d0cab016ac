/*
 * Builds, on each call to get, the object that one dependency binding stands for, chosen by the
 * providerGroup and switchId pair given at construction. Group 0 accepts only switch id 0 and
 * yields a PermissionsManagerImpl. Any other group goes to a table of 76 cases, ids 0 through 75,
 * which construct view models, repositories, use cases and Retrofit service interfaces. Each case
 * builds its arguments from two components: the app-wide singletonCImpl, whose providers and build
 * helpers supply shared repositories and session state, and activityCImpl, cast to ActivityCImpl
 * for activity-level providers and static helpers. Objects made with a constructor inside a case
 * are new on every call, while values fetched through a provider's get follow that provider's own
 * scoping, and an unknown id raises AssertionError carrying the id.
 */
package app.di

import javax.inject.Provider as b_2
import app.remote.adapter.ApiAdapter
import attachmentsdata.AttachmentsRepository
import app.auth.AuthRepository
import badges.BadgesNotifier
import repository.DataRepository
import repository.SyncRepository
import chatdomain.ThreadSyncFlow
import app.chat.thread.ThreadMappers
import classes.ClassesRepository
import classwork.ClassworkApi
import classwork.ClassworkRepository
import streams.GetAnnouncementUseCase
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
import com.branelor.media.events.ui.EventListViewModel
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
import app.analytics.Dispatcher
import eventbus.EventBusApi
import formsfeature.FormsFeatureToggle
import formsv2.FormsV2Repository
import formsv2api.FormsV2Api
import dagger.internal.Preconditions
import app.mappers.AppMappers
import messages.MessageRepository
import sync.SyncTimer
import notificationsapi.NotificationsApi
import notificationsdata.NotificationsRepository
import pagesapi.PagesApi
import pagesdata.PagesRepository
import permissions.PermissionsManagerImpl
import remote.RemoteSourceClient
import app.resources.ResourceStrings
import retrofit2.Retrofit
import roomsforms.RoomsFormsRepository
import usecase.CurrentSectionUseCase
import school.SessionStore
import schoolapp.SchoolAppRepository
import preferences.SettingsRef
import storage.LocalStore
import model.FeedItemMapper
import datasource.ThreadInfoDataSourceFactory
import usecases.PagedSource
import domain.ward.CurrentUserUseCase
import domain.ward.SsoLoginUseCase
import domain.ward.WardDataSource
import domain.ward.WardListUseCase
import api.AuthApi
import repository.AttachmentRepository
import repository.AttachmentUploadApi
import behaviordata.BehaviorApi
import behaviordata.BehaviorRepository
import behaviorusecase.FetchClassRewardsUseCase
import behaviorusecase.FetchStudentNotesUseCase
import behaviorusecase.FetchStudentOverviewUseCase
import behaviorusecase.SendNoteAsMessageUseCase
import classdetails.ClassInfoApi
import currentclass.CurrentClassUseCase
import common.AttachmentTypeToData
import session.FlowUseCase
import session.UiResourceMapper
import app.main.events.MainScreenMapper
import app.main.events.MainSectionMapper
import forms.FormsMenuApi
import forms.FormV2ByIdUseCase
import forms.FormsOnFormPageUseCase
import com.branelor.media.events.provider.repository.remote.api.EventsApi
import notifications.NotificationGroupsApi
import notificationsettings.NotificationSettingsApi
import notificationsettings.NotificationSettingsRepository
import app.language.LanguageMapper
import locales.GetSupportedLocales
import localization.GetCurrentLocale
import settings.SetPreferredLanguage
import com.branelor.media.livefeed.provider.repository.remote.api.LiveFeedService
import datasource.LiveFeedDataSourceFactory
import core.LiveFeedMapperProvider
import android.app.Application
import school.InitOrganizationUseCase
import school.SchoolsApi
import subscriptions.GetSubscriptionsUseCase
import subscriptions.SubscriptionsApi
import domain.ward.SetCurrentWardUseCase
import language.SetPreferredLanguageUseCase
import language.LanguageApi
import webview.AppUtils
import chatdata.MessagesThreadDataSourceFactory
import usecases.SetChatTranslationUseCase
import B4.SetTranslateBannerDismissedUseCase
import B4.FindChatThreadUseCase
import D2.SendMessageUseCase
import D2.CreateChatThreadUseCase
import D2.ResendMessageUseCase
import Y5.GetChatTranslationLocaleUseCase
import E4.MessagesDao
import com.branelor.media.news.provider.repository.remote.api.NewsApi
import com.branelor.media.news.data.NewsDataSourceFactory
import com.branelor.media.news.data.NewsMapper
import com.branelor.rooms.forms.provider.repository.remote.api.RoomsFormsApi
import com.branelor.forms.ui.details.GetSeenAtUseCase
import com.branelor.forms.ui.details.GetFormElementUseCase
import com.branelor.forms.ui.details.SubmitFormAnswersUseCase
import datasource.SectionsDataSourceFactory
import repository.SectionsRepository
import staffdata.StaffDataSourceFactory
import staffdata.StaffMemberMapper
import com.branelor.media.staff.provider.repository.remote.api.StaffApi
import datasource.StreamsDataSourceFactory
import androidx.work.WorkManager
import translation.TranslatePostUseCase
import streamsapi.StreamsApi
import usecase.GetSubmissionHistoryUseCase
import mapper.AssignmentSubmissionMapper
import assignments.AssignmentsApi
import submission.SubmitAssignmentUseCase
import mapping.AssignmentMapper
import assignments.AssignmentsRepository

/**
 * Implements the Provider interface imported as b_2, so a holder can keep one instance per binding
 * and call get whenever it needs the value. switchId and providerGroup are fixed at construction,
 * so a given instance always resolves through the same case. For example,
 * SwitchingProvider(singleton, activity, 44, 1).get() builds a MessagesNotificationsViewModel.
 */
class SwitchingProvider<T>(
    private val singletonCImpl: AppModuleComponent,
    private val activityCImpl: ActivityComponent,
    private val switchId: Int,
    private val providerGroup: Int,
) : b_2<T> {
    /** A service of the backend's Retrofit (id 44). */
    private fun <A> api(service: Class<A>): A = (singletonCImpl.retrofitProvider.get() as Retrofit).create(service)

    /** The notification settings screens' repository: saves a setting on the server and in the user's services. */
    private fun notificationSettingsRepository() =
        NotificationSettingsRepository(api(NotificationSettingsApi::class.java), singletonCImpl.clientProvider.get() as AuthRepository)

    /**
     * T is erased at runtime, so the casts to T are unchecked. A caller whose T does not match the
     * case's real type gets a ClassCastException only where it uses the value, not here. Any group
     * other than 0, such as 1 or 7, is sent to the switchId table.
     */
    @Suppress("UNCHECKED_CAST", "LongMethod")
    override fun get(): T = when (providerGroup) {
        // Group 0 only holds the permissions manager binding.
        0 -> {
            // Group 0 rejects every non-zero switch id. For example, providerGroup 0 with switchId
            // 3 throws AssertionError(3) instead of falling into the main table.
            if (switchId != 0) {
                throw AssertionError(switchId)
            }
            // A new manager is built on every call, with no arguments.
            PermissionsManagerImpl() as T
        }
        else -> when (switchId) {
            // The announcement use case gets a fresh StreamsApi proxy from api. The
            // DispatcherProvider argument 13 is the same one used by every DispatcherProvider here
            // except case 54's.
            0 -> AnnouncementDetailViewModel(GetAnnouncementUseCase(api(StreamsApi::class.java)), DispatcherProvider(13)) as T
            // Builds a new NotificationSettingsRepository through the helper on each call, just
            // like case 44, so the two settings screens never share one repository object. The
            // auth repository is fetched from clientProvider twice: once inside the helper and
            // once here.
            1 -> AnnouncementsNotificationsViewModel(notificationSettingsRepository(), (singletonCImpl.clientProvider.get() as AuthRepository)) as T
            2 -> {
                // The locals are gathered in one order, but the constructor receives them by
                // position. eventsSource goes first and sportsEventsSource last, so keep the call
                // below matched to the constructor's parameter list if either side changes.
                val dispatcherProvider = DispatcherProvider(13)
                val activity = activityCImpl as ActivityCImpl
                // sportsEventsSource and athleticsSource are static helpers on ActivityCImpl that
                // take the activity component as their argument. The cast to ActivityCImpl throws
                // ClassCastException if activityCImpl is any other implementation.
                val sportsEventsSource = ActivityCImpl.sportsEventsSource(activity)
                val attachmentTypes = AttachmentTypes()
                val currentSchool = singletonCImpl.buildSessionManager()
                val currentSection = singletonCImpl.measurementProvider.get() as CurrentSectionUseCase
                val eventsSource = ActivityCImpl.athleticsSource(activity)
                // Athletics and events (case 29) both pass athleticsSource as their first source
                // and differ only in the last one: the sports events source here and the calendar
                // events source there.
                AthleticsViewModel(eventsSource, dispatcherProvider, attachmentTypes, currentSchool, currentSection, sportsEventsSource) as T
            }
            // Cases 3, 4, 8, 12, 23, 30 and 35 return a bare service interface made by api from
            // retrofitProvider's Retrofit. Retrofit.create builds a new proxy on each call, so two
            // gets give two service objects.
            3 -> api(AuthApi::class.java) as T
            4 -> api(AttachmentUploadApi::class.java) as T
            5 -> AttachmentViewViewModel() as T
            // The dialog reads the activity's attachmentsRepository provider. AppMappers is built
            // new for this view model, and the tracker service comes from a static helper on
            // AppModuleComponent that takes the singleton.
            6 -> AttachmentsDialogViewModel(((activityCImpl as ActivityCImpl).attachmentsRepository.get() as AttachmentRepository), AppMappers(), AppModuleComponent.buildTrackerService(singletonCImpl)) as T
            // The upload service comes through the activity's attachmentsApi provider, not from
            // api directly, so the repository sees whatever scoping that provider gives.
            7 -> AttachmentRepository(((activityCImpl as ActivityCImpl).attachmentsApi.get() as AttachmentUploadApi)) as T
            8 -> api(BehaviorApi::class.java) as T
            // The behavior screen combines four activity-level behavior use cases with
            // singleton-level auth, classes and ward-list inputs. The local names are kept as they
            // stand.
            9 -> {
                val authRepository = singletonCImpl.clientProvider.get() as AuthRepository
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val activity = activityCImpl as ActivityCImpl
                val rewardsSource = activity.behaviorRewardsSource.get() as FetchClassRewardsUseCase
                val notesSource = activity.behaviorNotesSource.get() as FetchStudentNotesUseCase
                val overviewSource = activity.behaviorOverviewSource.get() as FetchStudentOverviewUseCase
                val classesSource = activity.behaviorClassesSource.get() as SendNoteAsMessageUseCase
                val dispatcherProvider = DispatcherProvider(13)
                // buildRegistry is also called for the login, messages list, message thread and
                // thread info view models (cases 41, 43, 48 and 73). Each case makes its own call
                // to that helper.
                val registry = AppModuleComponent.buildRegistry(singletonCImpl)
                val primaryWardList = singletonCImpl.primaryWardListUseCase()
                val secondaryWardList = singletonCImpl.secondaryWardListUseCase()
                // Arguments are positional. Here primaryWardList comes before secondaryWardList,
                // but cases 16 and 65 pass the secondary list first, so match each constructor's
                // own parameter order when editing.
                BehaviorViewModel(authRepository, classesRepository, rewardsSource, notesSource, overviewSource, classesSource, dispatcherProvider, registry, primaryWardList, secondaryWardList) as T
            }
            // Cases 10, 13, 14 and 15 each wrap the activity's mediaRepository value, cast to
            // BehaviorRepository, in a different behavior use case.
            10 -> FetchClassRewardsUseCase(((activityCImpl as ActivityCImpl).mediaRepository.get() as BehaviorRepository)) as T
            // The behavior repository joins the activity's mediaApi service, cast to BehaviorApi,
            // with the singleton's classes repository from sessionMapProvider.
            11 -> BehaviorRepository(((activityCImpl as ActivityCImpl).mediaApi.get() as BehaviorApi), (singletonCImpl.sessionMapProvider.get() as ClassesRepository)) as T
            12 -> api(ClassInfoApi::class.java) as T
            13 -> FetchStudentNotesUseCase(((activityCImpl as ActivityCImpl).mediaRepository.get() as BehaviorRepository)) as T
            14 -> FetchStudentOverviewUseCase(((activityCImpl as ActivityCImpl).mediaRepository.get() as BehaviorRepository)) as T
            15 -> SendNoteAsMessageUseCase(((activityCImpl as ActivityCImpl).mediaRepository.get() as BehaviorRepository)) as T
            16 -> {
                val activity = activityCImpl as ActivityCImpl
                // Class info wraps each ward list in its own FlowUseCase, secondary first and then
                // primary. The current class use case comes from the activity's classInfoSource
                // provider, and two more inputs come from static helpers on ActivityCImpl.
                ClassInfoViewModel((activity.classInfoSource.get() as CurrentClassUseCase), ActivityCImpl.classInfoContentUseCase(activity), ActivityCImpl.measurementClient(activity), AttachmentTypeToData(), DispatcherProvider(13), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), FlowUseCase(singletonCImpl.secondaryWardListUseCase()), FlowUseCase(singletonCImpl.primaryWardListUseCase())) as T
            }
            // A new CurrentClassUseCase is built over the singleton's classes repository, the same
            // sessionMapProvider value that other cases cast to ClassesRepository.
            17 -> CurrentClassUseCase((singletonCImpl.sessionMapProvider.get() as ClassesRepository)) as T
            // The classwork repository comes through the activity's classworkRepository provider,
            // and the badges notifier comes from editorProvider. The ward lists go primary first,
            // then secondary.
            18 -> ClassworkListViewModel((singletonCImpl.clientProvider.get() as AuthRepository), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), ((activityCImpl as ActivityCImpl).classworkRepository.get() as ClassworkRepository), (singletonCImpl.editorProvider.get() as BadgesNotifier), singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase()) as T
            // Builds a classwork repository over a new ClassworkApi proxy from api.
            19 -> ClassworkRepository(api(ClassworkApi::class.java)) as T
            // Each mapper parameter gets its own FeedItemMapper.
            20 -> CombinedFeedViewModel(ActivityCImpl.combinedFeedUseCase(activityCImpl as ActivityCImpl), (singletonCImpl.versionProvider.get() as SchoolAppRepository), FeedItemMapper(), singletonCImpl.buildSessionManager(), singletonCImpl.buildFlow(), FeedItemMapper()) as T
            21 -> ConsultTermsOfUseViewModel((singletonCImpl.clientProvider.get() as AuthRepository)) as T
            22 -> {
                val activity = activityCImpl as ActivityCImpl
                // Dining takes its data source factory and disclaimer use case from static
                // ActivityCImpl helpers. Like events and athletics, it takes a new AttachmentTypes
                // and the current section from measurementProvider.
                DiningViewModel(ActivityCImpl.diningDataSourceFactory(activity), AttachmentTypes(), DispatcherProvider(13), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, ActivityCImpl.disclaimerUseCase(activity)) as T
            }
            23 -> api(FormsV2Api::class.java) as T
            // The first argument comes from the static documentDetailsDispatcher helper on
            // ActivityCImpl. Both mappers are new on each call.
            24 -> DocumentDetailsViewModel(ActivityCImpl.documentDetailsDispatcher(activityCImpl as ActivityCImpl), AppMappers(), UiResourceMapper()) as T
            25 -> DocumentPreviewViewModel((singletonCImpl.sessionMapProvider.get() as ClassesRepository)) as T
            26 -> {
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val activity = activityCImpl as ActivityCImpl
                // Takes nine arguments in constructor order: the classes repository, two
                // activity-level sections inputs, a new AppMappers, the local store, the session
                // manager, the current section, and then the primary and secondary ward lists.
                DocumentsListViewModel(classesRepository, ActivityCImpl.sectionsSource(activity), ActivityCImpl.sectionsRepository(activity), AppMappers(), (singletonCImpl.listProvider.get() as LocalStore), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase()) as T
            }
            // Cases 27, 31, 32 and 33 all read the activity's formsV2Repository provider. Whether
            // they share one repository follows that provider's scoping, not anything decided
            // here.
            27 -> ESignatureEmailValidationViewModel(((activityCImpl as ActivityCImpl).formsV2Repository.get() as FormsV2Repository)) as T
            // A new feature toggle is built on every call, with no arguments.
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
            30 -> api(EventsApi::class.java) as T
            // activityCImpl is cast separately for each activity argument. The attachments
            // argument is read from the same attachmentsRepository provider the attachments dialog
            // uses.
            31 -> FormV2DetailsViewModel(((activityCImpl as ActivityCImpl).formsV2Repository.get() as FormsV2Repository), DispatcherProvider(13), ((activityCImpl as ActivityCImpl).attachmentsRepository.get() as AttachmentRepository)) as T
            32 -> FormsV2ListViewModel(((activityCImpl as ActivityCImpl).formsV2Repository.get() as FormsV2Repository), singletonCImpl.buildSessionManager()) as T
            33 -> FormsViewModel(((activityCImpl as ActivityCImpl).formsV2Repository.get() as FormsV2Repository), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            // Wraps the activity's formsV2Api provider value instead of calling api itself.
            34 -> FormsV2Repository(((activityCImpl as ActivityCImpl).formsV2Api.get() as FormsV2Api)) as T
            35 -> api(NotificationGroupsApi::class.java) as T
            // Home combines singleton state (the school app repository, session manager, current
            // section, flow, timeline repository and local store) with one activity-level
            // repository from the static homeRepository helper.
            36 -> HomeViewModel((singletonCImpl.versionProvider.get() as SchoolAppRepository), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, ActivityCImpl.homeRepository(activityCImpl as ActivityCImpl), singletonCImpl.buildFlow(), AppModuleComponent.buildTimelineRepository(singletonCImpl), (singletonCImpl.listProvider.get() as LocalStore)) as T
            37 -> {
                // Unlike api, this case and cases 40, 50, 51 and 53 create services from the
                // Retrofit behind colorProvider. The event bus therefore uses whatever client that
                // provider holds, not the one behind retrofitProvider.
                val retrofit = singletonCImpl.colorProvider.get() as Retrofit
                val eventBusApi = retrofit.create(EventBusApi::class.java)
                // checkNotNullFromProvides throws a NullPointerException if create returned null
                // and returns normally otherwise. The service itself is returned on the next line.
                Preconditions.checkNotNullFromProvides(eventBusApi)
                eventBusApi as T
            }
            38 -> ImageEditorViewModel() as T
            // The auth repository is fetched twice from clientProvider: once inside
            // SetPreferredLanguage and once as the last argument. GetSupportedLocales uses the
            // auth service from buildAuthApi rather than from api.
            39 -> LanguageSelectionViewModel(LanguageMapper(), DispatcherProvider(13), GetSupportedLocales(singletonCImpl.buildAuthApi()), GetCurrentLocale(), SetPreferredLanguage((singletonCImpl.clientProvider.get() as AuthRepository)), (singletonCImpl.clientProvider.get() as AuthRepository)) as T
            40 -> {
                val activity = activityCImpl as ActivityCImpl
                val activitySingleton = activity.singletonCImpl
                val currentSection = activitySingleton.measurementProvider.get() as CurrentSectionUseCase
                // The live feed service is created from the colorProvider Retrofit reached through
                // the activity's own singletonCImpl reference. The data source factory gets its
                // section from that same reference, while the view model's section comes from the
                // outer singletonCImpl.
                val retrofit = activitySingleton.colorProvider.get() as Retrofit
                val liveFeedApi = retrofit.create(LiveFeedService::class.java)
                Preconditions.checkNotNullFromProvides(liveFeedApi)
                val pagingFactory = LiveFeedDataSourceFactory(liveFeedApi, currentSection)
                LiveFeedViewModel(pagingFactory, LiveFeedMapperProvider(), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            }
            // Login takes fourteen positional arguments. timeoutProvider must yield an Int,
            // timeoutValueProvider a Long and the application context an Application, or the
            // matching cast throws ClassCastException. buildWardRepository is called once for each
            // of the four ward-related inputs, and WardDataSource gets the argument 4.
            41 -> LoginViewModel((singletonCImpl.contextWrapper.context.applicationContext as Application), (singletonCImpl.mediaProvider.get() as kotlinx.coroutines.CoroutineScope), (singletonCImpl.remoteSourceProvider.get() as RemoteSourceClient), (singletonCImpl.clientProvider.get() as AuthRepository), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), AppModuleComponent.buildRegistry(singletonCImpl), (singletonCImpl.timeoutProvider.get() as Int), DispatcherProvider(13), (singletonCImpl.timeoutValueProvider.get() as Long), SsoLoginUseCase(singletonCImpl.buildWardRepository()), CurrentUserUseCase(singletonCImpl.buildWardRepository()), WardListUseCase(singletonCImpl.buildWardRepository()), WardDataSource(singletonCImpl.buildWardRepository(), 4), (singletonCImpl.listProvider.get() as LocalStore)) as T
            42 -> {
                val authRepository = singletonCImpl.clientProvider.get() as AuthRepository
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val localStore = singletonCImpl.listProvider.get() as LocalStore
                // The main screen's mappers: classes state and pushes to what the screen shows,
                // the selected section to the entry that opens it.
                val screenMapper = MainScreenMapper()
                val badgesNotifier = singletonCImpl.editorProvider.get() as BadgesNotifier
                // The organization use case gets the same localStore object that is later passed
                // to the view model, because both read the one local variable.
                val initOrganizationUseCase = InitOrganizationUseCase(api(SchoolsApi::class.java), singletonCImpl.buildSessionManager(), localStore)
                // authRepository is the same object passed first and handed to
                // SetCurrentWardUseCase. The screen mapper appears twice: the local screenMapper
                // in fourth position, and a second new MainScreenMapper right after
                // MainSectionMapper.
                MainActivityViewModel(authRepository, classesRepository, localStore, screenMapper, badgesNotifier, initOrganizationUseCase, singletonCImpl.buildNotificationGroupsUseCase(), GetSubscriptionsUseCase(api(SubscriptionsApi::class.java)), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, singletonCImpl.buildFlow(), singletonCImpl.buildPagingSource(), singletonCImpl.buildStreamsRepository(), MainSectionMapper(), MainScreenMapper(), SetCurrentWardUseCase(singletonCImpl.buildWardRepository(), authRepository), SetPreferredLanguageUseCase(api(LanguageApi::class.java))) as T
            }
            43 -> {
                val activity = activityCImpl as ActivityCImpl
                val activitySingleton = activity.singletonCImpl
                // The sync repository is assembled inline from providers on the activity's
                // singletonCImpl reference, with its own DispatcherProvider and its own primary
                // ward list call.
                val syncRepository = SyncRepository(activitySingleton.buildAuthApi(), (activitySingleton.syncTimerProvider.get() as SyncTimer), AppUtils(), (activitySingleton.sessionMapProvider.get() as ClassesRepository), activitySingleton.buildTokenStore(), DispatcherProvider(13), activitySingleton.primaryWardListUseCase())
                // The analytics Dispatcher wraps the remote source client reached through the
                // activity's singleton. ConfigRef and AppMappers are new on each call, and the two
                // ward lists go primary first.
                MessagesListViewModel(syncRepository, AppMappers(), ConfigRef(), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), AppModuleComponent.buildRegistry(singletonCImpl), Dispatcher((activitySingleton.remoteSourceProvider.get() as RemoteSourceClient)), singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase()) as T
            }
            // Built the same way as case 1, but for the messages screen, and gets its own fresh
            // NotificationSettingsRepository.
            44 -> MessagesNotificationsViewModel(notificationSettingsRepository(), (singletonCImpl.clientProvider.get() as AuthRepository)) as T
            // The paging factory reads the data repository through the activity's singletonCImpl
            // reference and gets a new ThreadMappers.
            45 -> MessagesThreadAttachmentsViewModel(MessagesThreadDataSourceFactory(((activityCImpl as ActivityCImpl).singletonCImpl.repositoryHolder.get() as DataRepository), ThreadMappers())) as T
            // Thread details and thread members (case 47) read repositoryHolder on the outer
            // singleton directly. Members also take the primary ward list.
            46 -> MessagesThreadDetailsViewModel((singletonCImpl.repositoryHolder.get() as DataRepository), ThreadMappers()) as T
            47 -> MessagesThreadMembersViewModel((singletonCImpl.repositoryHolder.get() as DataRepository), ThreadMappers(), singletonCImpl.primaryWardListUseCase()) as T
            48 -> {
                val dataRepository = singletonCImpl.repositoryHolder.get() as DataRepository
                // Each translation use case builds its own MessageRepository over the DAO from
                // messageProvider. The two repositories are separate objects, while the DAO
                // follows that provider's scoping.
                val participantsUseCase = SetChatTranslationUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), MessageRepository((singletonCImpl.messageProvider.get() as MessagesDao)))
                val threadAuthorsUseCase = SetTranslateBannerDismissedUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), MessageRepository((singletonCImpl.messageProvider.get() as MessagesDao)))
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val activity = activityCImpl as ActivityCImpl
                // Two ThreadSyncFlow instances are passed, variants 1 and 0, each over its own
                // buildFeedUseCase result. Their positions in the argument list decide which
                // variant each parameter receives.
                MessagesThreadViewModel(dataRepository, participantsUseCase, threadAuthorsUseCase, classesRepository, (activity.attachmentsRepository.get() as AttachmentsRepository), ThreadMappers(), ConfigRef(), ConfigRef(), AppModuleComponent.buildRegistry(singletonCImpl), DispatcherProvider(13), FindChatThreadUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), DispatcherProvider(13)), ThreadSyncFlow(AppModuleComponent.buildFeedUseCase(singletonCImpl), 1), SendMessageUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), DispatcherProvider(13)), CreateChatThreadUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), DispatcherProvider(13)), ResendMessageUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), DispatcherProvider(13)), Dispatcher((activity.singletonCImpl.remoteSourceProvider.get() as RemoteSourceClient)), AppMappers(), GetChatTranslationLocaleUseCase(), singletonCImpl.primaryWardListUseCase(), ThreadSyncFlow(AppModuleComponent.buildFeedUseCase(singletonCImpl), 0)) as T
            }
            49 -> {
                val activity = activityCImpl as ActivityCImpl
                val currentSection = activity.singletonCImpl.measurementProvider.get() as CurrentSectionUseCase
                // The news service comes from the activity's newsArticlesApi provider rather than
                // being created here. Case 50 is where a NewsApi is built from the colorProvider
                // Retrofit.
                val newsArticlesApi = activity.newsArticlesApi.get() as NewsApi
                // The data source factory gets one NewsMapper and the view model a second, separate one.
                val newsDataSourceFactory = NewsDataSourceFactory(newsArticlesApi, currentSection, NewsMapper())
                NewsViewModel(newsDataSourceFactory, NewsMapper(), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            }
            50 -> {
                val retrofit = singletonCImpl.colorProvider.get() as Retrofit
                val newsArticlesApi = retrofit.create(NewsApi::class.java)
                Preconditions.checkNotNullFromProvides(newsArticlesApi)
                newsArticlesApi as T
            }
            51 -> {
                val activity = activityCImpl as ActivityCImpl
                val activitySingleton = activity.singletonCImpl
                val currentSection = activitySingleton.measurementProvider.get() as CurrentSectionUseCase
                val retrofit = activitySingleton.colorProvider.get() as Retrofit
                val notificationsApi = retrofit.create(NotificationsApi::class.java)
                Preconditions.checkNotNullFromProvides(notificationsApi)
                // The list's paging sources read the section selected when each page loads.
                val pagedSource = PagedSource(NotificationsRepository(notificationsApi, currentSection))
                // The current section reaches the repository inside the paged source and,
                // separately, the view model.
                NotificationsViewModel(pagedSource, singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            }
            // This name is fully qualified because case 51's NotificationsViewModel, from the
            // livefeed-adjacent notifications package, is the one imported. It takes eight
            // arguments, all from the singleton or built new.
            52 -> com.branelor.media.settings.ui.NotificationsViewModel(AttachmentTypes(), (singletonCImpl.listProvider.get() as LocalStore), (singletonCImpl.clientProvider.get() as AuthRepository), singletonCImpl.buildNotificationGroupsUseCase(), AppModuleComponent.buildTrackerService(singletonCImpl), singletonCImpl.buildFlow(), singletonCImpl.buildPagingSource(), singletonCImpl.createSearchRepository()) as T
            53 -> {
                val currentSchool = singletonCImpl.buildSessionManager()
                val currentSection = singletonCImpl.measurementProvider.get() as CurrentSectionUseCase
                val activity = activityCImpl as ActivityCImpl
                val activitySingleton = activity.singletonCImpl
                // The pages repository gets its own current section, read through the activity's
                // singleton, separate from the one passed straight to the view model.
                val pagesSection = activitySingleton.measurementProvider.get() as CurrentSectionUseCase
                val retrofit = activitySingleton.colorProvider.get() as Retrofit
                val pagesApi = retrofit.create(PagesApi::class.java)
                Preconditions.checkNotNullFromProvides(pagesApi)
                val pagesRepository = PagesRepository(pagesSection, pagesApi)
                // PagesViewModel takes the school first, the section second and the repository
                // last.
                PagesViewModel(currentSchool, currentSection, pagesRepository) as T
            }
            // The forms details use cases each get their own service of the rooms Retrofit.
            54 -> RoomsFormsDetailsViewModel(GetSeenAtUseCase(api(RoomsFormsApi::class.java)), GetFormElementUseCase(api(RoomsFormsApi::class.java)), SubmitFormAnswersUseCase(api(RoomsFormsApi::class.java)), DispatcherProvider(23)) as T
            // Reads the repository through the activity's roomsFormsRepository provider. Case 56
            // constructs a RoomsFormsRepository from a new RoomsFormsApi proxy and the classes
            // repository.
            55 -> RoomsFormsViewModel(((activityCImpl as ActivityCImpl).roomsFormsRepository.get() as RoomsFormsRepository), singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase()) as T
            56 -> RoomsFormsRepository(api(RoomsFormsApi::class.java), (singletonCImpl.sessionMapProvider.get() as ClassesRepository)) as T
            // Three WardDataSource instances are built with arguments 3, 5 and 4, each over its
            // own buildWardRepository call. Their positions (fourth, fifth and last) decide which
            // parameter each one feeds, so reordering them changes which source each parameter
            // gets.
            57 -> RoomsMenuViewModel((singletonCImpl.sessionMapProvider.get() as ClassesRepository), mapping.Mapper(), (singletonCImpl.editorProvider.get() as BadgesNotifier), WardDataSource(singletonCImpl.buildWardRepository(), 3), WardDataSource(singletonCImpl.buildWardRepository(), 5), singletonCImpl.primaryWardListUseCase(), singletonCImpl.secondaryWardListUseCase(), WardDataSource(singletonCImpl.buildWardRepository(), 4)) as T
            // The resource strings come from the activity's resourceStrings provider, and the
            // local store from the singleton's listProvider.
            58 -> SchoolsMenuViewModel((singletonCImpl.listProvider.get() as LocalStore), ((activityCImpl as ActivityCImpl).resourceStrings.get() as ResourceStrings), singletonCImpl.buildNotificationGroupsUseCase(), singletonCImpl.buildSessionManager()) as T
            59 -> {
                val context = singletonCImpl.contextWrapper.context
                Preconditions.checkNotNullFromProvides(context)
                // ResourceStrings is built over the context held by the singleton's
                // contextWrapper, which is checked non-null first.
                ResourceStrings(context) as T
            }
            60 -> {
                val activity = activityCImpl as ActivityCImpl
                val activitySingleton = activity.singletonCImpl
                // The sections factory is built over the activity singleton's measurementProvider
                // value. The two FormsMenuApi use cases passed to the view model each get a
                // separate proxy from api.
                val sectionsFactory = SectionsDataSourceFactory(activitySingleton.measurementProvider.get() as SectionsRepository)
                // FormsOnFormPageUseCase's session manager is built through activity.singletonCImpl,
                // while the view model's own session manager comes from the outer singletonCImpl.
                SectionsMenuViewModel(sectionsFactory, DispatcherProvider(13), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase, FormV2ByIdUseCase(api(FormsMenuApi::class.java)), FormsOnFormPageUseCase(api(FormsMenuApi::class.java), activity.singletonCImpl.buildSessionManager())) as T
            }
            // Settings takes fifteen positional arguments. They include two separate
            // AttachmentTypes side by side, a WardDataSource with argument 0, a SessionStore over
            // connectionRefProvider, and an analytics Dispatcher over buildMeasurement instead of
            // over a remote source client as in cases 43 and 48.
            61 -> SettingsViewModel((singletonCImpl.clientProvider.get() as AuthRepository), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), AttachmentTypes(), AttachmentTypes(), (singletonCImpl.listProvider.get() as LocalStore), DispatcherProvider(13), singletonCImpl.buildSessionManager(), singletonCImpl.buildFlow(), ApiAdapter((singletonCImpl.settingsRefProvider.get() as SettingsRef)), AppModuleComponent.buildTrackerService(singletonCImpl), singletonCImpl.buildNotificationGroupsUseCase(), SessionStore((singletonCImpl.connectionRefProvider.get() as ConnectionRef)), Dispatcher(singletonCImpl.buildMeasurement()), AppModuleComponent.buildTimelineRepository(singletonCImpl), WardDataSource(singletonCImpl.buildWardRepository(), 0)) as T
            62 -> SharedMenuViewModel() as T
            // Reads the paging factory through the activity's staffRepository provider, cast to
            // StaffDataSourceFactory.
            63 -> StaffViewModel(((activityCImpl as ActivityCImpl).staffRepository.get() as StaffDataSourceFactory), StaffMemberMapper(), singletonCImpl.buildSessionManager(), singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            64 -> {
                val activity = activityCImpl as ActivityCImpl
                // Builds that factory type from a new StaffApi proxy and the current section read
                // through the activity's singleton.
                StaffDataSourceFactory(api(StaffApi::class.java), activity.singletonCImpl.measurementProvider.get() as CurrentSectionUseCase) as T
            }
            65 -> {
                val authRepository = singletonCImpl.clientProvider.get() as AuthRepository
                val streamsRepository = (activityCImpl as ActivityCImpl).streamsRepository.get() as StreamsDataSourceFactory
                val classesRepository = singletonCImpl.sessionMapProvider.get() as ClassesRepository
                val badgesNotifier = singletonCImpl.editorProvider.get() as BadgesNotifier
                val schoolAppRepository = singletonCImpl.versionProvider.get() as SchoolAppRepository
                val context = singletonCImpl.contextWrapper.context
                Preconditions.checkNotNullFromProvides(context)
                // WorkManager.getInstance throws IllegalStateException if WorkManager has not been
                // initialized. The instance is then null-checked like a provided value.
                val sharedInstance = WorkManager.getInstance(context)
                Preconditions.checkNotNullFromProvides(sharedInstance)
                // The ward lists go secondary first and primary second here. TranslatePostUseCase
                // gets its own StreamsApi proxy, separate from the one in case 66.
                StreamsViewModel(authRepository, streamsRepository, classesRepository, badgesNotifier, schoolAppRepository, sharedInstance, AppModuleComponent.buildTrackerService(singletonCImpl), TranslatePostUseCase(api(StreamsApi::class.java)), singletonCImpl.secondaryWardListUseCase(), singletonCImpl.primaryWardListUseCase()) as T
            }
            // The lambda runs each time the factory asks for a class id, so it reads selectedClass
            // at that moment rather than at construction. When content is null it yields a null id
            // instead of throwing.
            66 -> StreamsDataSourceFactory(api(StreamsApi::class.java)) { (singletonCImpl.sessionMapProvider.get() as ClassesRepository).selectedClass.value.content?.classId } as T
            67 -> {
                val activity = activityCImpl as ActivityCImpl
                // The submission history use case takes the activity's assignmentApiProvider
                // value, and the mapper wraps a new AppMappers.
                SubmissionHistoryViewModel(GetSubmissionHistoryUseCase((activity.assignmentApiProvider.get() as AssignmentsApi)), AssignmentSubmissionMapper(AppMappers()), activity.messageFlagEvent) as T
            }
            68 -> {
                // Cases 68 and 71 build AssignmentsApi the same way: from retrofitProvider's
                // Retrofit, followed by a null check. Each call gives a new proxy.
                val retrofit = singletonCImpl.retrofitProvider.get() as Retrofit
                val submissionApi = retrofit.create(AssignmentsApi::class.java)
                Preconditions.checkNotNullFromProvides(submissionApi)
                submissionApi as T
            }
            69 -> {
                // The application context must be an Application, or the cast throws
                // ClassCastException.
                val application = singletonCImpl.contextWrapper.context.applicationContext as Application
                val authRepository = singletonCImpl.clientProvider.get() as AuthRepository
                val activity = activityCImpl as ActivityCImpl
                // Takes eleven arguments. The use case and the assignments repository both depend
                // on activity providers, and the attachments provider value is cast to
                // AttachmentsRepository, as in case 48.
                SubmitAssignmentViewModel(application, authRepository, SubmitAssignmentUseCase((activity.assignmentApiProvider.get() as AssignmentsApi)), (singletonCImpl.sessionMapProvider.get() as ClassesRepository), (singletonCImpl.repositoryHolder.get() as DataRepository), AppModuleComponent.buildRepositoryViewModel(singletonCImpl), AppModuleComponent.buildFeedUseCase(singletonCImpl), AssignmentMapper(AppMappers()), (activity.attachmentsRepository.get() as AttachmentsRepository), (activity.submitAssignmentRepository.get() as AssignmentsRepository), singletonCImpl.primaryWardListUseCase()) as T
            }
            // A new repository over the activity's assignmentApiProvider value.
            70 -> AssignmentsRepository(((activityCImpl as ActivityCImpl).assignmentApiProvider.get() as AssignmentsApi)) as T
            71 -> {
                val retrofit = singletonCImpl.retrofitProvider.get() as Retrofit
                val assignmentApi = retrofit.create(AssignmentsApi::class.java)
                Preconditions.checkNotNullFromProvides(assignmentApi)
                assignmentApi as T
            }
            72 -> TermsOfUseViewModel((singletonCImpl.clientProvider.get() as AuthRepository), (singletonCImpl.listProvider.get() as LocalStore)) as T
            // ThreadMappers appears three times as separate instances. ThreadSyncFlow here uses
            // variant 0 only, over its own buildFeedUseCase call, and the paging factory reads the
            // data repository through the activity's singleton.
            73 -> ThreadInfoViewModel(ThreadMappers(), ThreadMappers(), ThreadSyncFlow(AppModuleComponent.buildFeedUseCase(singletonCImpl), 0), SetChatTranslationUseCase((singletonCImpl.repositoryHolder.get() as DataRepository), MessageRepository((singletonCImpl.messageProvider.get() as MessagesDao))), ThreadInfoDataSourceFactory(((activityCImpl as ActivityCImpl).singletonCImpl.repositoryHolder.get() as DataRepository), ThreadMappers()), AppModuleComponent.buildRegistry(singletonCImpl), singletonCImpl.primaryWardListUseCase()) as T
            74 -> TimezoneListViewModel((singletonCImpl.clientProvider.get() as AuthRepository), AttachmentTypes()) as T
            // The event list takes only the loader from the static eventListLoader helper on
            // ActivityCImpl. Any switch id above 75 falls to the AssertionError below.
            75 -> EventListViewModel(ActivityCImpl.eventListLoader(activityCImpl as ActivityCImpl)) as T
            else -> throw AssertionError(switchId)
        }
    }
}
