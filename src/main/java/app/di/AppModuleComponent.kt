/*
 * Builds and hands out the app's dependency-injection object graph. Each binding is a Provider
 * field with a numeric binding id. Those wrapped in DoubleCheck (LazyProvider) build their object
 * once and return it after that. Those in SingleCheck (SingleProvider) keep the first result
 * without locking, and the rest come straight from ProviderFactory. Getter aliases give many
 * bindings a second name tied to the same field. The create* methods and the companion's builders
 * make composite objects by pulling from several providers and casting each result, and every
 * create* method except createSessionManager builds a new object per call.
 */
package app.di

import app.remote.adapter.ApiAdapter
import app.analytics.Dispatcher
import android.content.Context
import api.AuthApi
import appcontext.ContextHolder
import app.auth.AuthRepository
import channels.NotificationChannel
import classes.ClassesRepository
import clock.ClockSource
import com.google.android.gms.internal.measurement.k1_2
import com.launchdarkly.sdk.android.A_2
import base.AttachmentTypes
import base.DispatcherProvider
import components.GeneratedComponent
import config.GlobalConfig
import connection.ConnectionRef
import events.EventBusRef
import factories.CombinedFeedDataSourceFactory
import factories.StreamsSource
import factories.ViewModelFactory
import framework.FrameworkRef
import images.ImageLoaderFactory
import dagger.internal.DoubleCheck as LazyProvider
import javax.inject.Provider
import dagger.internal.SingleCheck as SingleProvider
import interceptors.AuthInterceptor
import json.JsonConverter
import app.network.interceptors.LoggerRef
import app.network.interceptors.RoomsRequestInterceptor
import logging.AppLogger
import app.mappers.AppMappers
import measurement.MeasurementFactory
import messaging.MessageQueue
import retrofit2.Retrofit as RetrofitBuilder
import preferences.SettingsRef
import providers.ProviderFactory
import subscriptions.SessionRecorder
import repository.DataRepository
import repository.SyncRepository
import requestmapping.RequestMapper
import requests.RequestHandler
import roots.ComponentRoot
import school.CurrentSchoolUseCase
import school.ServiceFactory
import school.SessionStore
import school.SchoolsApi
import groups.GroupSubscriptionUseCase
import notifications.CreateNotificationDeviceUseCase
import notifications.NotificationGroupsApi
import preferences.SharedPreferencesManager
import search.PagingSource
import search.SearchRepository
import settings.ConfigRef
import storage.TokenStore
import analytics.StreamsFactory
import streamsapi.StreamsApi
import streams.StreamsClient
import streamsconfig.StreamsConfig
import streamsconfig.StreamsDefaults
import sync.SyncTimer
import time.TimeSource
import d6.TokenSource
import tokens.TokenRefresher
import tracking.MeasurementRef
import usecases.GetNotificationGroupsUseCase
import webview.AppUtils
import viewmodel.ViewModelRegistry
import domain.ward.WardDataSource
import app.ward.WardRepository

// Singleton dependency graph; every provider resolves its instance through SwitchingProvider2 by id.
class AppModuleComponent(
    val preferencesProvider: ConfigRef,
    val contextWrapper: ContextHolder,
    val dataMapper: AppUtils,
    val storageHelper: AttachmentTypes,
    val mapper: AppUtils,
    val retryStore: AttachmentTypes,
    val configProvider: ConfigRef,
    val bundleProvider: ConfigRef,
    val sessionStore: AttachmentTypes,
    val cacheStore: AttachmentTypes,
    val networkStore: AttachmentTypes,
    val authHolder: AppMappers,
    val dispatcherHolder: AppMappers,
    val networkHelper: ConfigRef,
    val eventBus: EventBusRef,
    val scheduler: EventBusRef,
    val frameworkMapper: AppUtils,
    val sessionCache: AttachmentTypes,
    val clockProvider: ConfigRef,
    val analyticsHolder: AppMappers,
    val apiProvider: ConfigRef
) : AppComponent, GeneratedComponent, dagger.hilt.android.internal.managers.c_2,
    dagger.hilt.android.internal.managers.j_2, ComponentRoot {

    /**
     * Points back at this same component, so reading self is no different from using this.
     */
    val self: AppModuleComponent = this

    /**
     * Built while the constructor runs, with this passed out before later fields are set. Kotlin
     * initializes properties in declaration order, so a get() run before construction ends could
     * find later provider fields still null. The number is the binding id, which the alias getters
     * below match by name.
     */
    val streamsProvider: Provider<*> =
        ProviderFactory.create(this, 5)

    val viewModelProvider: Provider<*> =
        ProviderFactory.create(this, 4)

    val repositoryProvider: Provider<*> =
        ProviderFactory.create(this, 3)

    val sourceProvider: Provider<*> =
        ProviderFactory.create(this, 2)

    val filterProvider: Provider<*> =
        ProviderFactory.create(this, 6)

    /**
     * Id 9, read as an Int and passed first to SessionRecorder in buildTrackerService. It is also
     * named appIdProvider.
     */
    val timeoutProvider: Provider<*> =
        ProviderFactory.create(this, 9)

    /**
     * Id 13, cast to SharedPreferencesManager by the shared CurrentSchoolUseCase and by
     * CreateNotificationDeviceUseCase. It is also named sharedPreferencesManagerProvider.
     */
    val listProvider: Provider<*> =
        ProviderFactory.create(this, 13)

    val detailProvider: Provider<*> =
        ProviderFactory.create(this, 12)

    val settingsProvider: Provider<*> =
        ProviderFactory.create(this, 14)

    val profileProvider: Provider<*> =
        ProviderFactory.create(this, 15)

    val timestampProvider: Provider<*> =
        ProviderFactory.create(this, 11)

    val pagingProvider: Provider<*> =
        ProviderFactory.create(this, 10)

    val searchProvider: Provider<*> =
        ProviderFactory.create(this, 16)

    /**
     * Wrapped in LazyProvider, so the binding for id 17 is built on the first get() and that
     * instance is returned on later calls.
     */
    val remoteSourceProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 17))

    /**
     * Id 8, the AuthRepository read by GroupSubscriptionUseCase, CreateNotificationDeviceUseCase
     * and the TokenHeaderBuilder in buildClientMapper.
     */
    val clientProvider: Provider<*> =
        ProviderFactory.create(this, 8)

    val localSourceProvider: Provider<*> =
        ProviderFactory.create(this, 7)

    val databaseProvider: Provider<*> =
        ProviderFactory.create(this, 1)

    /**
     * DoubleCheck guards the id 20 binding with locking, so concurrent first calls still yield one
     * instance. It is also read as sectionsSourceProvider.
     */
    val syncProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 20))

    /**
     * Id 19, cached once. Every k1_2 from createMeasurementClient casts it to MeasurementRef, so
     * all of them share that one object.
     */
    val measurementProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 19))

    /**
     * Id 18 has no caching wrapper here. createNotificationManager casts it to
     * RoomsRequestInterceptor, so each WardRepository gets whatever this provider returns on that
     * call.
     */
    val trackerProvider: Provider<*> =
        ProviderFactory.create(this, 18)

    val tokenProvider: Provider<*> =
        ProviderFactory.create(this, 0)

    val stateProvider: Provider<*> =
        ProviderFactory.create(this, 21)

    val loaderProvider: Provider<*> =
        ProviderFactory.create(this, 23)

    val mediaProvider: Provider<*> =
        ProviderFactory.create(this, 22)

    val imageProvider: Provider<*> =
        ProviderFactory.create(this, 24)

    val logProvider: Provider<*> =
        ProviderFactory.create(this, 29)

    val keyProvider: Provider<*> =
        ProviderFactory.create(this, 31)

    val cryptoProvider: Provider<*> =
        ProviderFactory.create(this, 30)

    /**
     * Id 28 yields the Retrofit that createAuthApi turns into an AuthApi. The
     * NotificationGroupsApi, SchoolsApi and StreamsApi services come from id 44 instead.
     */
    val authApiProvider: Provider<*> =
        ProviderFactory.create(this, 28)

    val notificationProvider: Provider<*> =
        ProviderFactory.create(this, 27)

    val channelProvider: Provider<*> =
        ProviderFactory.create(this, 33)

    val messageProvider: Provider<*> =
        ProviderFactory.create(this, 32)

    /**
     * Id 34 is named twice below, as chatDaoProvider and as syncTimerProvider.
     * createSyncRepository casts it to SyncTimer.
     */
    val uploadProvider: Provider<*> =
        ProviderFactory.create(this, 34)

    val downloadProvider: Provider<*> =
        ProviderFactory.create(this, 35)

    val baseUrlProvider: Provider<*> =
        ProviderFactory.create(this, 36)

    val dbProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 38))

    val cacheProvider: Provider<*> =
        ProviderFactory.create(this, 41)

    val userProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 40))

    val accountProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 39))

    /**
     * Id 37, cached once. createNotificationManager casts it to NotificationChannel, so every
     * WardRepository shares that channel.
     */
    val apiClientProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 37))

    /**
     * Id 44, the Retrofit from which the NotificationGroupsApi, SchoolsApi and StreamsApi services
     * are made.
     */
    val retrofitProvider: Provider<*> =
        ProviderFactory.create(this, 44)

    val okHttpProvider: Provider<*> =
        ProviderFactory.create(this, 43)

    val gsonProvider: Provider<*> =
        ProviderFactory.create(this, 45)

    /**
     * Id 42, cached once, is the MessageQueue shared by every WardRepository.
     */
    val serviceProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 42))

    /**
     * Id 26, the DataRepository read by both buildRepositoryViewModel and buildSyncRepository.
     */
    val repositoryHolder: Provider<*> =
        ProviderFactory.create(this, 26)

    /**
     * SingleCheck stores the first result for id 25 without locking, so two threads racing on the
     * first get() can each build one. Once a result is stored, it is returned every time.
     */
    val workerProvider: Provider<*> =
        SingleProvider.provider(SwitchingProvider2(this, 25))

    val streamsSourceProvider: Provider<*> =
        ProviderFactory.create(this, 47)

    /**
     * Ids 46 and 48 (next field) use the same unlocked single-result caching as workerProvider.
     */
    val rateProvider: Provider<*> =
        SingleProvider.provider(SwitchingProvider2(this, 46))

    val scopeProvider: Provider<*> =
        SingleProvider.provider(SwitchingProvider2(this, 48))

    val jsonProvider: Provider<*> =
        ProviderFactory.create(this, 51)

    val fileProvider: Provider<*> =
        ProviderFactory.create(this, 52)

    val sharedPrefsProvider: Provider<*> =
        ProviderFactory.create(this, 50)

    val editorProvider: Provider<*> =
        ProviderFactory.create(this, 49)

    val eventProvider: Provider<*> =
        ProviderFactory.create(this, 53)

    val pollProvider: Provider<*> =
        ProviderFactory.create(this, 56)

    val hashProvider: Provider<*> =
        ProviderFactory.create(this, 57)

    val colorProvider: Provider<*> =
        ProviderFactory.create(this, 55)

    val themeProvider: Provider<*> =
        ProviderFactory.create(this, 59)

    val localeProvider: Provider<*> =
        ProviderFactory.create(this, 58)

    val routerProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 60))

    val navigatorProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 61))

    /**
     * Id 54, also named connectionRefProvider; buildWorkerFactory casts it to ConnectionRef.
     */
    val sessionHolder: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 54))

    val timeoutValueProvider: Provider<*> =
        ProviderFactory.create(this, 62)

    val loggerProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 63))

    val featureFlagProvider: Provider<*> =
        ProviderFactory.create(this, 66)

    val clientCacheProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 65))

    val flagClientProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 68))

    val flagStoreProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 67))

    /**
     * Id 64, cached once and cast to ClockSource by buildTrackerService.
     */
    val httpClientProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 64))

    val dataSourceProvider: Provider<*> =
        ProviderFactory.create(this, 70)

    /**
     * Id 71, cached once and cast to RequestHandler, so every ViewModelRegistry from
     * buildStreamsDataSource shares one handler.
     */
    val launchDarklyProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 71))

    val appConfigProvider: Provider<*> =
        ProviderFactory.create(this, 72)

    /**
     * Id 69, the ClassesRepository read by buildStreamsViewModel and createSyncRepository.
     */
    val sessionMapProvider: Provider<*> =
        ProviderFactory.create(this, 69)

    val streamMapProvider: Provider<*> =
        ProviderFactory.create(this, 73)

    val versionProvider: Provider<*> =
        ProviderFactory.create(this, 74)

    val pushProvider: Provider<*> =
        ProviderFactory.create(this, 77)

    val deviceProvider: Provider<*> =
        ProviderFactory.create(this, 78)

    val idProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 79))

    val tagProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 76))

    val pinProvider: Provider<*> =
        ProviderFactory.create(this, 80)

    /**
     * Id 75, cached once and cast to SettingsRef by createPagingSource and createSearchRepository.
     */
    val settingsRefProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 75))

    val requestProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 83))

    val responseProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 82))

    /**
     * Ids 81 and 84 (next field) supply the TokenSource and TokenRefresher that buildClientMapper
     * feeds to AuthInterceptor. Both are cached once.
     */
    val tokenSourceProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 81))

    val tokenRefresherProvider: Provider<*> =
        LazyProvider.provider(SwitchingProvider2(this, 84))

    // The names SwitchingProvider2 reads, each joined to the field built from the same binding id.
    val okHttpClientProvider: Provider<*> get() = databaseProvider  // id 1
    val requestInterceptorProvider: Provider<*> get() = trackerProvider  // id 18
    val profilerInterceptorProvider: Provider<*> get() = filterProvider  // id 6
    val chuckerInterceptorProvider: Provider<*> get() = profileProvider  // id 15
    val baseUrlWrapperProvider: Provider<*> get() = sourceProvider  // id 2
    val authInterceptorProvider: Provider<*> get() = localSourceProvider  // id 7
    val managerFunctionsProvider: Provider<*> get() = viewModelProvider  // id 4
    val rawManagerFunctionsProvider: Provider<*> get() = streamsProvider  // id 5
    val authRepositoryProvider: Provider<*> get() = clientProvider  // id 8
    val appIdProvider: Provider<*> get() = timeoutProvider  // id 9
    val authConfigProvider: Provider<*> get() = pagingProvider  // id 10
    val authCacheProvider: Provider<*> get() = searchProvider  // id 16
    val sharedPreferencesManagerProvider: Provider<*> get() = listProvider  // id 13
    /**
     * Not a provider. It returns the networkHelper constructor argument itself, just as
     * notificationModule below returns sessionCache.
     */
    val sectionsModule: ConfigRef get() = networkHelper
    val notificationModule: AttachmentTypes get() = sessionCache
    val sectionsRetrofitProvider: Provider<*> get() = timestampProvider  // id 11
    val sectionsUrlProvider: Provider<*> get() = detailProvider  // id 12
    val gsonConverterFactoryProvider: Provider<*> get() = settingsProvider  // id 14
    val sectionsSourceProvider: Provider<*> get() = syncProvider  // id 20
    val schedulerProvider: Provider<*> get() = loaderProvider  // id 23
    val messagesApiProvider: Provider<*> get() = notificationProvider  // id 27
    val messagesDaoProvider: Provider<*> get() = messageProvider  // id 32
    val chatDaoProvider: Provider<*> get() = uploadProvider  // id 34
    val threadDaoProvider: Provider<*> get() = downloadProvider  // id 35
    /**
     * These functions forward to create* methods rather than to fields. tokenStore() builds a new
     * TokenStore on every call, and wardDataSource() yields the kind 1 WardDataSource.
     */
    fun tokenStore() = createTokenStore()
    fun wardDataSource() = createRetryPolicy()
    val chatRetrofitProvider: Provider<*> get() = authApiProvider  // id 28
    val chatUrlProvider: Provider<*> get() = logProvider  // id 29
    val sectionsOkHttpClientProvider: Provider<*> get() = cryptoProvider  // id 30
    val sectionsRequestInterceptorProvider: Provider<*> get() = keyProvider  // id 31
    val messagesListDbProvider: Provider<*> get() = channelProvider  // id 33
    val notificationChannelHelperProvider: Provider<*> get() = dbProvider  // id 38
    val messageQueueHelperProvider: Provider<*> get() = accountProvider  // id 39
    val preferenceStoreProvider: Provider<*> get() = userProvider  // id 40
    val sharedPreferencesProvider: Provider<*> get() = cacheProvider  // id 41
    val chatApiProvider: Provider<*> get() = okHttpProvider  // id 43
    val chatMapperProvider: Provider<*> get() = gsonProvider  // id 45
    val badgesSourceProvider: Provider<*> get() = sharedPrefsProvider  // id 50
    val badgesUrlProvider: Provider<*> get() = jsonProvider  // id 51
    val badgesOkHttpClientProvider: Provider<*> get() = fileProvider  // id 52
    val apiRetrofitProvider: Provider<*> get() = colorProvider  // id 55
    val apiUrlProvider: Provider<*> get() = pollProvider  // id 56
    val apiOkHttpClientProvider: Provider<*> get() = hashProvider  // id 57
    val connectionDaoProvider: Provider<*> get() = localeProvider  // id 58
    val blackHatDbProvider: Provider<*> get() = themeProvider  // id 59
    val connectionMapperProvider: Provider<*> get() = routerProvider  // id 60
    val connectionPreferencesProvider: Provider<*> get() = navigatorProvider  // id 61
    val connectionRefProvider: Provider<*> get() = sessionHolder  // id 54
    /**
     * Returns the graph's shared CurrentSchoolUseCase, not a new one.
     */
    fun currentSchoolUseCase() = createSessionManager()
    val flagRemoteSourceProvider: Provider<*> get() = clientCacheProvider  // id 65
    val flagLocalSourceProvider: Provider<*> get() = flagStoreProvider  // id 67
    val flagsApiProvider: Provider<*> get() = featureFlagProvider  // id 66
    val flagCacheProvider: Provider<*> get() = flagClientProvider  // id 68
    val classesApiProvider: Provider<*> get() = dataSourceProvider  // id 70
    val userLocalSourceProvider: Provider<*> get() = tagProvider  // id 76
    val userApiProvider: Provider<*> get() = pinProvider  // id 80
    val accountDaoProvider: Provider<*> get() = pushProvider  // id 77
    val profileDaoProvider: Provider<*> get() = deviceProvider  // id 78
    val userMapperProvider: Provider<*> get() = idProvider  // id 79
    val filesRetrofitProvider: Provider<*> get() = responseProvider  // id 82
    val filesUrlProvider: Provider<*> get() = requestProvider  // id 83

    // The names SwitchingProvider reads, each joined to the member that builds the same binding.
    val syncTimerProvider: Provider<*> get() = uploadProvider  // id 34
    /**
     * Each of these forwards to a create* method. buildNotificationGroupsUseCase and buildFlow
     * each return a new GetNotificationGroupsUseCase, built the same way through different create*
     * methods.
     */
    fun buildAuthApi() = createAuthApi()
    fun buildTokenStore() = createTokenStore()
    fun buildWardRepository() = createNotificationManager()
    fun buildMeasurement() = createMeasurementClient()
    /**
     * Shares its name with the companion's buildSessionManager(component). This one takes no
     * argument and returns the shared CurrentSchoolUseCase, while the companion's builds a
     * StreamsSource.
     */
    fun buildSessionManager() = createSessionManager()
    /**
     * Returns a new SyncRepository. The companion's buildSyncRepository(component) builds a
     * CombinedFeedDataSourceFactory instead.
     */
    fun buildSyncRepository() = createSyncRepository()
    fun buildNotificationGroupsUseCase() = createSessionTimeout()
    fun buildFlow() = createCacheTimeout()
    /**
     * Builds a new GroupSubscriptionUseCase on each call, from a NotificationGroupsApi on the id
     * 44 Retrofit and the id 8 AuthRepository.
     */
    fun buildPagingSource() = GroupSubscriptionUseCase(
        (retrofitProvider.get() as RetrofitBuilder).create(NotificationGroupsApi::class.java),
        clientProvider.get() as AuthRepository
    )
    /**
     * Builds a new CreateNotificationDeviceUseCase from the same two inputs as buildPagingSource,
     * plus the id 13 SharedPreferencesManager.
     */
    fun buildStreamsRepository() = CreateNotificationDeviceUseCase(
        (retrofitProvider.get() as RetrofitBuilder).create(NotificationGroupsApi::class.java),
        clientProvider.get() as AuthRepository,
        listProvider.get() as SharedPreferencesManager
    )
    /** The signed-in user's flow (kind 1). */
    fun primaryWardListUseCase() = createRetryPolicy()
    /** The selected ward's flow (kind 2). */
    fun secondaryWardListUseCase() = createBackoffPolicy()

    /**
     * Builders that take the component as an argument and make a new object per call. The first
     * four and buildClassesDataSource only delegate to builders further down.
     */
    companion object {
        /** The names SwitchingProvider uses for builders below. */
        @JvmStatic
        fun buildRegistry(component: AppModuleComponent): ViewModelRegistry = buildStreamsDataSource(component)
        // Delegates to the companion's buildSyncRepository(component), not to the instance method
        // of that name.
        @JvmStatic
        fun buildFeedUseCase(component: AppModuleComponent): CombinedFeedDataSourceFactory = buildSyncRepository(component)
        // Delegates to the companion's buildSessionManager(component), so the result is a
        // StreamsSource over the kind 2 WardDataSource.
        @JvmStatic
        fun buildClassworkUseCase(component: AppModuleComponent): StreamsSource = buildSessionManager(component)
        // Delegates to buildStreamsViewModel, not buildRepositoryViewModel, though both return
        // ViewModelFactory.
        @JvmStatic
        fun buildAnnouncementUseCase(component: AppModuleComponent): ViewModelFactory = buildStreamsViewModel(component)

        /** The name SwitchingProvider2 uses for [buildStreamsDataSource]. */
        @JvmStatic
        fun buildClassesDataSource(component: AppModuleComponent): ViewModelRegistry =
            buildStreamsDataSource(component)

        @JvmStatic
        fun buildRepositoryViewModel(
            component: AppModuleComponent
        ): ViewModelFactory {
            // Id 26 has no DoubleCheck or SingleCheck wrapper in this class, so any reuse of the
            // DataRepository depends on what ProviderFactory returns.
            val repository =
                component.repositoryHolder.get() as DataRepository

            // A new DispatcherProvider for each factory. buildSyncRepository and
            // createSyncRepository pass the same argument 13, each building its own.
            val dispatchers =
                DispatcherProvider(13)

            // ViewModelFactory is filled by setting first and second after construction. The other
            // builders use the same pairing with different contents.
            val factory = ViewModelFactory()
            factory.first = repository
            factory.second = dispatchers
            return factory
        }

        @JvmStatic
        fun buildStreamsDataSource(
            component: AppModuleComponent
        ): ViewModelRegistry {

            val handler =
                component.launchDarklyProvider.get() as RequestHandler

            // A new RequestMapper per call, so each registry has its own mapper over the id 72
            // value cast to A_2.
            val mapper =
                RequestMapper(
                    component.appConfigProvider.get() as A_2
                )

            return ViewModelRegistry(
                handler,
                mapper
            )
        }

        @JvmStatic
        fun buildStreamsViewModel(
            component: AppModuleComponent
        ): ViewModelFactory {

            // A new ApiAdapter around a new StreamsFactory; only the StreamsConfig inside comes
            // from a provider (id 47).
            val dataSource =
                component.createStreamsFactory()

            // Fills the factory's second slot with the ClassesRepository from id 69.
            val dispatchers =
                component.sessionMapProvider.get() as ClassesRepository

            val factory = ViewModelFactory()
            factory.first = dataSource
            factory.second = dispatchers
            return factory
        }

        @JvmStatic
        fun buildTimelineRepository(
            component: AppModuleComponent
        ): MeasurementFactory {

            // createMeasurementClient runs twice here, so the Dispatcher wraps one k1_2 and
            // MeasurementFactory gets a second, distinct one. Both share the cached id 19
            // MeasurementRef.
            val dispatcher =
                Dispatcher(
                    component.createMeasurementClient()
                )

            val sourceHit =
                component.createMeasurementClient()

            return MeasurementFactory(
                dispatcher,
                sourceHit
            )
        }

        @JvmStatic
        fun buildWorkerFactory(
            component: AppModuleComponent
        ): ServiceFactory {

            // createSessionManager hands out the graph's one CurrentSchoolUseCase, and
            // connectionRef here comes from the lazy sessionHolder, one shared object too.
            val workLoop =
                component.createSessionManager()

            val connectionRef =
                component.sessionHolder.get() as ConnectionRef

            return ServiceFactory(
                workLoop,
                connectionRef
            )
        }

        @JvmStatic
        fun buildTrackerService(
            component: AppModuleComponent
        ): SessionRecorder {

            // The cast unboxes the id 9 result. A null or non-Int result throws before
            // SessionRecorder is built.
            val sessionTimeout =
                component.timeoutProvider.get() as Int

            // clock and the ClockSource inside statsClient are the same id 64 object, because
            // DoubleCheck returns its stored instance on the second get().
            val clock =
                component.httpClientProvider.get() as ClockSource

            val statsClient =
                Dispatcher(
                    component.httpClientProvider.get() as ClockSource
                )

            return SessionRecorder(
                sessionTimeout,
                clock,
                statsClient
            )
        }

        @JvmStatic
        fun buildImageLoader(
            component: AppModuleComponent
        ): ImageLoaderFactory {

            // The Context comes straight from the contextWrapper constructor argument and the
            // logger from the static GlobalConfig, so no provider is read. Each call builds a new
            // ImageLoaderFactory.
            val context: Context =
                component.contextWrapper.context

            val logger: AppLogger =
                GlobalConfig.logger

            val dispatchers =
                DispatcherProvider(26)

            return ImageLoaderFactory(
                context,
                logger,
                dispatchers
            )
        }

        @JvmStatic
        fun buildClientMapper(
            component: AppModuleComponent
        ): Dispatcher {

            // The token source and refresher come from cached providers, but TokenHeaderBuilder
            // and AuthInterceptor are new per call, so each returned Dispatcher holds its own
            // interceptor.
            val tokenSource =
                component.tokenSourceProvider.get() as TokenSource

            val tokenRefresher =
                component.tokenRefresherProvider.get() as TokenRefresher

            val tokenBuilder =
                TokenHeaderBuilder(
                    component.clientProvider.get() as AuthRepository
                )

            val authInterceptor = AuthInterceptor(
                tokenSource,
                tokenRefresher,
                tokenBuilder
            )

            return Dispatcher(
                authInterceptor
            )

        }

        @JvmStatic
        fun buildSessionManager(
            component: AppModuleComponent
        ): StreamsSource {

            // The same streams adapter as buildStreamsViewModel, paired here with the kind 2
            // WardDataSource, which builds a WardRepository of its own.
            val dataSource =
                component.createStreamsFactory()

            val dispatchers =
                component.createBackoffPolicy()

            return StreamsSource(
                dataSource,
                dispatchers
            )
        }

        @JvmStatic
        fun buildSyncRepository(
            component: AppModuleComponent
        ): CombinedFeedDataSourceFactory {

            val repository =
                component.repositoryHolder.get() as DataRepository

            val dispatchers =
                DispatcherProvider(13)

            // Kind 1 WardDataSource. createSyncRepository passes the same kind, each with its own
            // WardRepository.
            val syncTimer =
                component.createRetryPolicy()

            return CombinedFeedDataSourceFactory(
                repository,
                dispatchers,
                syncTimer
            )
        }
    }

    /**
     * Both WardDataSource makers build a new WardRepository per call. Only the second argument
     * differs: 2 here and 1 in createRetryPolicy.
     */
    fun createBackoffPolicy(): WardDataSource {
        val repo = createNotificationManager()

        return WardDataSource(
            repo,
            2
        )
    }

    fun createRetryPolicy(): WardDataSource {
        val repo = createNotificationManager()

        return WardDataSource(
            repo,
            1
        )
    }

    /**
     * Builds a new k1_2 per call from the cached id 19 MeasurementRef and a ViewModelFactory. That
     * factory pairs a new FrameworkRef (the context plus the argument 2) with a new AppMappers.
     */
    fun createMeasurementClient(): k1_2 {
        val googleProvider =
            measurementProvider.get() as MeasurementRef

        val context: Context = contextWrapper.context

        val frameworkRef =
            FrameworkRef(context, 2)

        val mapper = AppMappers()

        val modelSupplier = ViewModelFactory()
        modelSupplier.first = frameworkRef
        modelSupplier.second = mapper

        return k1_2(
            googleProvider,
            modelSupplier
        )
    }

    /**
     * Retrofit.create returns a new service proxy on each call, made from the id 28 Retrofit.
     */
    fun createAuthApi(): AuthApi =
        (authApiProvider.get() as RetrofitBuilder).create(AuthApi::class.java)

    /**
     * Reads settingsRefProvider twice and gets the same cached SettingsRef both times, once
     * directly and once inside the ApiAdapter. The middle argument is a new
     * GetNotificationGroupsUseCase from createCacheTimeout.
     */
    fun createPagingSource(): PagingSource =
        PagingSource(
            settingsRefProvider.get() as SettingsRef,
            createCacheTimeout(),
            ApiAdapter(
                settingsRefProvider.get() as SettingsRef
            )
        )

    fun createStreamsFactory(): ApiAdapter =
        ApiAdapter(
            StreamsFactory(
                streamsSourceProvider.get() as StreamsConfig,
                StreamsDefaults()
            )
        )

    /** The organizations with notification groups, over the backend's Retrofit (id 44). */
    fun createSessionTimeout(): GetNotificationGroupsUseCase {
        // Constructs the same thing as createCacheTimeout. buildNotificationGroupsUseCase reaches
        // this one, and buildFlow and createPagingSource reach the other.
        return GetNotificationGroupsUseCase(
            (retrofitProvider.get() as RetrofitBuilder).create(NotificationGroupsApi::class.java)
        )
    }

    fun createStreamsRepository(): ApiAdapter {
        // Each call wraps a new StreamsClient, with its own JsonConverter, in a new ApiAdapter
        // over the id 44 Retrofit.
        val retrofitBuilder = retrofitProvider.get() as RetrofitBuilder

        val service =
            retrofitBuilder.create(StreamsApi::class.java) as StreamsApi

        return ApiAdapter(
            StreamsClient(
                service,
                JsonConverter()
            )
        )
    }

    /** The current school, over the backend's Retrofit (id 44) and the settings (id 13). */
    fun createSessionManager(): CurrentSchoolUseCase = sessionManager

    /** One for the graph (the first commit's kept the school in the shared ConnectionRef): every screen follows one school. */
    private val sessionManager by lazy {
        // The Kotlin lazy delegate uses its synchronized default, so this body runs once on first
        // use from any thread and later calls share the result. If it throws, the next access runs
        // it again.
        CurrentSchoolUseCase(
            (retrofitProvider.get() as RetrofitBuilder).create(SchoolsApi::class.java),
            listProvider.get() as SharedPreferencesManager
        )
    }

    fun createSyncRepository(): SyncRepository {
        // Each call builds a new SyncRepository with a new AuthApi proxy, TokenStore and kind 1
        // WardDataSource. Only the SyncTimer (id 34) and ClassesRepository (id 69) come from
        // providers.
        return SyncRepository(
            createAuthApi(),
            uploadProvider.get() as SyncTimer,
            AppUtils(),
            sessionMapProvider.get() as ClassesRepository,
            createTokenStore(),
            DispatcherProvider(13),
            createRetryPolicy()
        )
    }

    fun createNotificationManager(): WardRepository {

        // Each call builds a new WardRepository. The channel (id 37) and queue (id 42) are cached,
        // so all WardRepository objects share them, while the interceptor comes from the unwrapped
        // id 18.
        val channel =
            apiClientProvider.get() as NotificationChannel

        val queue =
            serviceProvider.get() as MessageQueue

        val interceptor =
            trackerProvider.get() as RoomsRequestInterceptor

        return WardRepository(
            channel,
            queue,
            interceptor
        )
    }

    fun createCacheTimeout(): GetNotificationGroupsUseCase {
        return GetNotificationGroupsUseCase(
            (retrofitProvider.get() as RetrofitBuilder).create(NotificationGroupsApi::class.java)
        )
    }

    /**
     * The String first argument is the id 24 result, and the SettingsRef is the cached id 75
     * object. The AppUtils is new each time.
     */
    fun createSearchRepository(): SearchRepository =
        SearchRepository(
            imageProvider.get() as String,
            settingsRefProvider.get() as SettingsRef,
            AppUtils()
        )

    /**
     * A new TokenStore per call, from the id 36 String and the id 0 TimeSource.
     */
    fun createTokenStore(): TokenStore =
        TokenStore(
            baseUrlProvider.get() as String,
            tokenProvider.get() as TimeSource
        )
}
