/*
 * Builds the app's dependency graph one object at a time. A SwitchingProvider2 is tied to one
 * integer id, and get() switches on that id to construct the matching object: a repository, API
 * interface, HTTP client, Retrofit instance, database, DAO, fixed setting or LaunchDarkly client.
 * Every dependency a case needs comes from a provider on the shared AppModuleComponent and is cast
 * to the expected type, so a wrongly bound provider fails at that cast with a ClassCastException.
 * Chains run through these providers, for example a URL string into a Retrofit instance, into an
 * API interface, into a remote source and then a repository. Within a case, providers are resolved
 * in the order written, before the object that needs them is constructed.
 */
package app.di

import network.RetrofitBuilder
import managers.ManagerFunctions
import repository.DataRepository
import D5.AccountDao
import D5.ConnectionDao
import D5.ProfileDao
import schoolapp.SchoolAppRepository
import E4.ChatDao
import E4.MessagesDao
import E4.ThreadDao
import kotlinx.coroutines.CoroutineScope as C_2
import kotlinx.coroutines.CoroutineDispatcher as y_2
import H4.MessagesApi
import He.q_2
import I1.ProviderModule
import Je.ProfilerInterceptor
import Qf.G
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import repository.SectionsRepository
import repository.SectionsApi
import S5.SectionsSource
import T1.FeatureItemBinding
import classesapi.ClassesApi
import classes.ClassesRepository
import Ve.ScopedProvider
import interceptors.AuthInterceptor
import Z3.AuthCache
import Z7.CurrentSchoolRepository
import Z8.AnalyticsApi
import android.content.SharedPreferences
import app.auth.AuthConfig
import app.auth.AuthRepository
import app.auth.BaseUrl
import connection.ConnectionRef
import c8.ConnectionLocalSource
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import com.google.android.gms.internal.measurement.k1_2
import com.launchdarkly.logging.LDLogAdapter
import com.launchdarkly.logging.LDLogLevel
import com.launchdarkly.logging.LogValues
import com.launchdarkly.sdk.android.EvaluationContext as LDContext
import com.launchdarkly.sdk.android.I_2
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.launchdarkly.sdk.android.p_2
import d4.FlagList
import d4.FlagsState
import tokens.TokenRefresher
import d6.TokenSource
import d8.ConnectionMapper
import preferences.SharedPreferencesManager
import e8.ConnectionPreferences
import e8.ConnectionPreferencesImpl
import f4.FeatureFlagsRepository
import f8.ConnectionRemoteSource
import g4.FlagLocalSource
import g8.ConnectionApi
import dagger.internal.Preconditions
import h4.FlagCache
import requests.RequestHandler
import i4.FlagRemoteSource
import i4.FlagRemoteSourceImpl
import j4.FlagsApi
import app.prefs.PreferenceStore
import badges.BadgesNotifier
import k4.BadgesRepository
import k4.BadgesSource
import channels.NotificationChannel
import l9.NotificationChannelHelper
import base.AttachmentTypes
import base.DispatcherProvider
import m9.MessageQueueHelper
import m9.MessageQueueHelperImpl
import n3.HttpClientConfigurator
import n3.RemoteSource
import n3.RemoteSourceImpl
import messaging.MessageQueue
import app.mappers.AppMappers
import o9.ChatApi
import o9.ChatMapper
import p4.BadgesInterceptor
import q3.RequestInterceptor
import q3.SectionsRequestInterceptor
import rc.CommonModule
import retrofit2.Retrofit
import s8.UserRepository
import streamsconfig.StreamsConfig
import app.util.V_2
import retrofit2.converter.gson.GsonConverterFactory
import t8.UserLocalSource
import t8.UserLocalSourceImpl
import u8.UserMapper
import v8.UserPreferences
import w8.UserRemoteSource

import x8.UserApi
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds the component that supplies every dependency, and the id that chooses which object get()
 * builds; the id is fixed for the life of the instance, so one instance always builds the same
 * kind of object.
 */
class SwitchingProvider2(
    @JvmField val component: AppModuleComponent,
    @JvmField val providerId: Int,
) : ScopedProvider {

    /**
     * Dispatches on providerId and returns the result as Any, so the caller must cast it; ids 0 to
     * 84 each have a case, and any other id throws an AssertionError carrying the id. Nothing is
     * stored in this class between calls.
     */
    override fun get(): Any = when (providerId) {
        // Cases 0 and 1 both start from the shared dispatcher holder and the profiler and chucker
        // interceptors; case 0 adds the shared OkHttpClient and request interceptor, while case 1
        // adds the BaseUrl wrapper and the auth interceptor.
        0 -> ProviderModule.provideRoomsRepository(
            component.dispatcherHolder,
            component.okHttpClientProvider.get() as OkHttpClient,
            component.requestInterceptorProvider.get() as RequestInterceptor,
            component.profilerInterceptorProvider.get() as ProfilerInterceptor,
            component.chuckerInterceptorProvider.get() as Interceptor
        )

        1 -> ProviderModule.provideRoomsClient(
            component.dispatcherHolder,
            component.baseUrlWrapperProvider.get() as BaseUrl,
            component.profilerInterceptorProvider.get() as ProfilerInterceptor,
            component.authInterceptorProvider.get() as AuthInterceptor,
            component.chuckerInterceptorProvider.get() as Interceptor
        )

        // Wraps the string from repositoryProvider in BaseUrl; case 44 uses the same provider's
        // string as the base URL of a Retrofit instance.
        2 -> BaseUrl(component.repositoryProvider.get() as String)
        // The result of bindManagerFunctions is dropped and this id always yields the fixed rooms
        // address below, so only what the call does besides returning a value has any effect.
        3 -> {
            ProviderModule.bindManagerFunctions(
                component.dispatcherHolder,
                component.managerFunctionsProvider.get() as ManagerFunctions
            )
            "https://rooms-api.services.school.example/"
        }

        // Passes the instance from rawManagerFunctionsProvider, together with configProvider,
        // through initManagerFunctions and then returns that same instance, so consumers receive
        // it only after that step has run; case 5 constructs a bare ManagerFunctions with no such
        // step.
        4 -> {
            val managerFunctions = component.rawManagerFunctionsProvider.get() as ManagerFunctions
            ProviderModule.initManagerFunctions(
                component.configProvider,
                managerFunctions
            )
            managerFunctions
        }

        5 -> ManagerFunctions()
        6 -> ProviderModule.provideApplicationContext(component.dispatcherHolder)
        // This interceptor and case 52's BadgesInterceptor are both built around the
        // AuthRepository from authRepositoryProvider.
        7 -> AuthInterceptor(component.authRepositoryProvider.get() as AuthRepository)
        // Assembled from the app id, auth config, auth cache, base URL, preferences and remote
        // source providers; DispatcherProvider(13) is created inline on every call rather than
        // fetched from the component.
        8 -> AuthRepository(
            component.appIdProvider.get() as Int,
            component.authConfigProvider.get() as AuthConfig,
            component.authCacheProvider.get() as AuthCache,
            component.baseUrlWrapperProvider.get() as BaseUrl,
            component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager,
            DispatcherProvider(13),
            component.remoteSourceProvider.get() as RemoteSource
        )

        // The result of provideAppId is discarded; this id returns the fixed Int below.
        9 -> {
            AppMappers.provideAppId(component.managerFunctionsProvider.get() as ManagerFunctions)
            4514
        }

        // Creates the sections API from the Retrofit held by sectionsRetrofitProvider; case 19
        // creates SectionsApi and case 66 creates FlagsApi from that same provider.
        10 -> ProviderModule.provideSectionsApi(
            component.sectionsModule,
            component.sectionsRetrofitProvider.get() as Retrofit
        )

        11 -> ProviderModule.provideSectionsClient(
            component.sectionsModule,
            component.sectionsUrlProvider.get() as String,
            component.gsonConverterFactoryProvider.get() as GsonConverterFactory,
            component.baseUrlWrapperProvider.get() as BaseUrl,
            component.profilerInterceptorProvider.get() as ProfilerInterceptor,
            component.chuckerInterceptorProvider.get() as Interceptor
        )

        12 -> ProviderModule.provideSessionStore(
            component.sectionsModule,
            component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
        )

        // Wraps the Application taken from contextWrapper; many cases read preferences through
        // sharedPreferencesManagerProvider, including the badges URL lookup in case 51.
        13 -> SharedPreferencesManager(
            ProviderModule.provideApplication(
                component.contextWrapper
            )
        )

        14 -> ProviderModule.provideDatabaseHelper(component.dispatcherHolder)
        15 -> ProviderModule.provideCache(component.cacheStore)
        16 -> AuthCache()
        17 -> {
            // checkNotNullFromProvides throws a NullPointerException when the context is null, so
            // RemoteSourceImpl is never constructed with a null context.
            val context = component.contextWrapper.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            RemoteSourceImpl(context)
        }

        // Cases 18 and 31 each pass the result of their own buildTimelineRepository call to the
        // interceptor they construct.
        18 -> RequestInterceptor(AppModuleComponent.buildTimelineRepository(component))
        // currentSchoolUseCase is wrapped in a lambda, so the component is asked for it each time
        // the repository invokes the lambda, not once at construction.
        19 -> SectionsRepository(
            (component.sectionsRetrofitProvider.get() as Retrofit).create(SectionsApi::class.java),
            { component.currentSchoolUseCase() },
            component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
        )

        20 -> SectionsSource()
        21 -> ProviderModule.provideSubscriptions(
            component.dispatcherHolder, ProviderModule.provideApplication(
                component.contextWrapper
            )
        )

        // y_2 is the imported alias of CoroutineDispatcher, so schedulerProvider must supply a
        // dispatcher or the cast throws.
        22 -> ProviderModule.provideChatSettings(
            component.analyticsHolder,
            component.schedulerProvider.get() as y_2
        )

        23 -> ProviderModule.provideMessagesSettings(component.analyticsHolder)
        // As in case 3, the provider call's result is dropped and a fixed string is returned.
        24 -> {
            ProviderModule.provideFeatureFlags(
                component.analyticsHolder,
                component.managerFunctionsProvider.get() as ManagerFunctions
            )
            "1307TX"
        }

        // Cases 25, 46 and 48 hand this provider itself to ProviderContext, with indices 0, 1 and
        // 2.
        25 -> ProviderContext(this, 0)
        // tokenStore and wardDataSource are called directly on the component rather than through a
        // provider like the API and DAO arguments; CommonModule and DispatcherProvider are created
        // new for each repository.
        26 -> DataRepository(
            component.messagesApiProvider.get() as MessagesApi,
            CommonModule(),
            component.messagesDaoProvider.get() as MessagesDao,
            component.chatDaoProvider.get() as ChatDao,
            component.threadDaoProvider.get() as ThreadDao,
            component.tokenStore(),
            DispatcherProvider(13),
            component.wardDataSource()
        )

        27 -> ProviderModule.provideUploadRepository(
            component.bundleProvider, component.chatRetrofitProvider.get() as Retrofit
        )

        // The file API pairs the chat URL with the sections OkHttpClient instead of using the chat
        // Retrofit that case 27 reads.
        28 -> ProviderModule.provideFileApi(
            component.dataMapper,
            component.gsonConverterFactoryProvider.get() as GsonConverterFactory,
            component.chatUrlProvider.get() as String,
            component.sectionsOkHttpClientProvider.get() as OkHttpClient
        )

        29 -> ProviderModule.provideRouter(
            component.dataMapper,
            component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
        )

        30 -> ProviderModule.provideSearch(
            component.dispatcherHolder,
            component.requestInterceptorProvider.get() as RequestInterceptor,
            component.sectionsRequestInterceptorProvider.get() as SectionsRequestInterceptor,
            component.profilerInterceptorProvider.get() as ProfilerInterceptor,
            component.chuckerInterceptorProvider.get() as Interceptor,
            component.okHttpClientProvider.get() as OkHttpClient
        )

        31 -> SectionsRequestInterceptor(AppModuleComponent.buildTimelineRepository(component))
        // Cases 32, 34 and 35 all derive from the same MessagesListDB provider, each with the
        // shared dataMapper.
        32 -> ProviderModule.provideMessagesDao(
            component.dataMapper,
            component.messagesListDbProvider.get() as MessagesListDB
        )

        33 -> ProviderModule.provideMessagesRepository(
            component.dataMapper, ProviderModule.provideApplication(
                component.contextWrapper
            )
        )

        34 -> ProviderModule.provideMessagesChat(
            component.dataMapper,
            component.messagesListDbProvider.get() as MessagesListDB
        )

        35 -> ProviderModule.provideMessagesThread(
            component.dataMapper,
            component.messagesListDbProvider.get() as MessagesListDB
        )

        36 -> ProviderModule.provideDetails(
            component.dispatcherHolder,
            component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
        )

        // Takes a NotificationChannelHelper and a MessageQueueHelper; case 39 builds
        // MessageQueueHelperImpl on a PreferenceStore, and case 40 builds PreferenceStore on
        // SharedPreferences.
        37 -> NotificationChannel(
            component.notificationChannelHelperProvider.get() as NotificationChannelHelper,
            component.messageQueueHelperProvider.get() as MessageQueueHelper
        )

        38 -> NotificationChannelHelper()
        39 -> MessageQueueHelperImpl(
            component.preferenceStoreProvider.get() as PreferenceStore
        )

        40 -> PreferenceStore(component.sharedPreferencesProvider.get() as SharedPreferences)
        41 -> {
            // Same null check as case 17, here before the notification manager is built from
            // notificationModule and the context.
            val context = component.contextWrapper.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            ProviderModule.provideNotificationManager(component.notificationModule, context)
        }

        // Gets its ChatApi and ChatMapper from providers; case 43 creates a ChatApi and case 45 a
        // ChatMapper.
        42 -> MessageQueue(
            component.chatApiProvider.get() as ChatApi,
            component.chatMapperProvider.get() as ChatMapper
        )

        43 -> {
            // Retrofit.create returns an implementation of the ChatApi interface bound to the
            // Retrofit from retrofitProvider; the check throws if the result is null.
            val chatApi = (component.retrofitProvider.get() as Retrofit).create(ChatApi::class.java)
            Preconditions.checkNotNullFromProvides(chatApi)
            chatApi
        }

        44 -> {
            val gsonConverterFactory = component.gsonConverterFactoryProvider.get() as GsonConverterFactory
            val url = component.repositoryProvider.get() as String
            val okHttpClient = component.sectionsOkHttpClientProvider.get() as OkHttpClient
            // Builds a Retrofit from three inputs: the base URL from repositoryProvider, the Gson
            // converter and the sections OkHttpClient. Cases 55 and 82 repeat these steps with the
            // API and files URLs and clients.
            val builder = RetrofitBuilder(2)
            builder.baseUrl(url)
            builder.addConverterFactory(gsonConverterFactory)
            builder.client(okHttpClient)
            builder.build()
        }

        45 -> ChatMapper()
        46 -> ProviderContext(this, 1)
        47 -> {
            val streamsConfig = (component.retrofitProvider.get() as Retrofit).create(StreamsConfig::class.java)
            Preconditions.checkNotNullFromProvides(streamsConfig)
            streamsConfig
        }

        48 -> ProviderContext(this, 2)
        49 -> BadgesNotifier(
            component.badgesSourceProvider.get() as BadgesSource
        )

        // FeatureItemBinding and k1_2 both receive the badges URL and the badges OkHttpClient, and
        // FeatureItemBinding also receives the AuthRepository. The AuthRepository is then resolved
        // again and passed to BadgesRepository along with the Int app id and a new AppMappers.
        50 -> {
            val connector = FeatureItemBinding(
                component.badgesUrlProvider.get() as String,
                component.badgesOkHttpClientProvider.get() as OkHttpClient,
                component.authRepositoryProvider.get() as AuthRepository
            )
            val authRepository = component.authRepositoryProvider.get() as AuthRepository
            val appId = component.appIdProvider.get() as Int
            val badgesWebSocketFactory = k1_2(
                component.badgesUrlProvider.get() as String,
                component.badgesOkHttpClientProvider.get() as OkHttpClient
            )
            val mapper = AppMappers()
            component.badgesUrlProvider.get() as String
            BadgesRepository(connector, appId, authRepository, badgesWebSocketFactory, mapper)
        }

        51 -> {
            val sharedPreferencesManager = component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
            // Reads the "badges_url" preference with the built-in address as the fallback.
            val badgesUrl = sharedPreferencesManager.getString(
                "badges_url",
                "https://badges-api.school.example/graphql"
            )
            // The length check also replaces a stored empty string with the default. For example,
            // a stored "" yields the default, while any non-empty stored value is returned
            // unchanged.
            if (badgesUrl.length > 0) badgesUrl else "https://badges-api.school.example/graphql"
        }

        52 -> {
            val badgesInterceptor = BadgesInterceptor(component.authRepositoryProvider.get() as AuthRepository)
            // Resolved, but only the badges interceptor is added to this client.
            component.profilerInterceptorProvider.get() as ProfilerInterceptor
            component.chuckerInterceptorProvider.get() as Interceptor
            // Starts from a fresh OkHttpClient.Builder rather than calling newBuilder() on another
            // client as case 57 does; HttpClientConfigurator.configure runs before the badges
            // interceptor is appended.
            val builder = OkHttpClient.Builder()
            HttpClientConfigurator.configure(builder)
            builder.addInterceptor(badgesInterceptor)
            builder.build()
        }

        53 -> "3.32.0"
        54 -> {
            // ConnectionRef is built from two halves. The remote half wraps a ConnectionApi
            // created from apiRetrofitProvider. The local half combines the ConnectionDao, G(19),
            // the ConnectionMapper and the ConnectionPreferences.
            val connectionApi = (component.apiRetrofitProvider.get() as Retrofit).create(ConnectionApi::class.java)
            Preconditions.checkNotNullFromProvides(connectionApi)
            val remoteSource = ConnectionRemoteSource(connectionApi, CommonModule())
            val connectionDao = component.connectionDaoProvider.get() as ConnectionDao
            val localMapper = G(19)
            val connectionMapper = component.connectionMapperProvider.get() as ConnectionMapper
            val connectionPreferences = component.connectionPreferencesProvider.get() as ConnectionPreferences
            val localSource = ConnectionLocalSource(connectionDao, localMapper, connectionMapper, connectionPreferences)
            ConnectionRef(remoteSource, localSource)
        }

        55 -> {
            val gsonConverterFactory = component.gsonConverterFactoryProvider.get() as GsonConverterFactory
            val url = component.apiUrlProvider.get() as String
            val okHttpClient = component.apiOkHttpClientProvider.get() as OkHttpClient
            val builder = RetrofitBuilder(2)
            builder.baseUrl(url)
            builder.addConverterFactory(gsonConverterFactory)
            builder.client(okHttpClient)
            builder.build()
        }

        56 -> {
            // Only the fixed API address below is returned; the fetched ManagerFunctions is not
            // used.
            component.managerFunctionsProvider.get() as ManagerFunctions
            "https://school.example/api/"
        }

        57 -> {
            val sectionsRequestInterceptor =
                component.sectionsRequestInterceptorProvider.get() as SectionsRequestInterceptor
            // Resolved, but not added to this client.
            component.profilerInterceptorProvider.get() as ProfilerInterceptor
            val chuckerInterceptor = component.chuckerInterceptorProvider.get() as Interceptor
            val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
            // In OkHttp, newBuilder() keeps the shared client's configuration and existing
            // interceptors and shares its connection pool and dispatcher; interceptors added here
            // run after those, in the order added, sections interceptor before chucker.
            val builder = okHttpClient.newBuilder()
            builder.addInterceptor(sectionsRequestInterceptor)
            builder.addInterceptor(chuckerInterceptor)
            builder.build()
        }

        58 -> {
            val db = component.blackHatDbProvider.get() as BlackHatDb
            // Cases 58, 77 and 78 each take a DAO from the BlackHatDb returned by
            // blackHatDbProvider and reject a null DAO.
            val connectionDao = db.connectionDao()
            Preconditions.checkNotNullFromProvides(connectionDao)
            connectionDao
        }

        59 -> {
            val application = ProviderModule.provideApplication(component.contextWrapper)
            // Builds the database named "blackhat_db" for the Application; two builder flags are
            // set before b() builds it, and the result is cast to BlackHatDb.
            val builder = V_2.o(application, BlackHatDb::class.java, "blackhat_db")
            builder.l = false
            builder.m = true
            builder.b() as BlackHatDb
        }

        60 -> ConnectionMapper()
        61 -> ConnectionPreferencesImpl(
            component.preferenceStoreProvider.get() as PreferenceStore
        )

        62 -> {
            component.managerFunctionsProvider.get() as ManagerFunctions
            // Returns a fixed Long; the fetched ManagerFunctions is not used.
            4584L
        }

        63 -> CurrentSchoolRepository(
            component.currentSchoolUseCase(),
            component.connectionRefProvider.get() as ConnectionRef,
            component.scopeProvider.get() as C_2,
            component.sectionsRequestInterceptorProvider.get() as SectionsRequestInterceptor
        )

        // Combines a FlagRemoteSource and a FlagLocalSource. Case 65 wraps FlagsApi, which case 66
        // creates from the sections Retrofit. Case 67 wraps a FlagCache, which case 68 builds.
        64 -> FeatureFlagsRepository(
            component.flagRemoteSourceProvider.get() as FlagRemoteSource,
            component.flagLocalSourceProvider.get() as FlagLocalSource
        )

        65 -> FlagRemoteSourceImpl(
            component.flagsApiProvider.get() as FlagsApi,
            CommonModule()
        )

        66 -> {
            val flagsApi = (component.sectionsRetrofitProvider.get() as Retrofit).create(FlagsApi::class.java)
            Preconditions.checkNotNullFromProvides(flagsApi)
            flagsApi
        }

        67 -> FlagLocalSource(
            component.flagCacheProvider.get() as FlagCache
        )

        68 -> {
            val cache = FlagCache()
            val emptyFlags = emptyMap<String, Any?>()
            val first = FlagList(emptyFlags, false)
            val second = FlagList(emptyFlags, false)
            // Seeds the cache with a starting state of two FlagLists over the same empty map, each
            // flagged false, plus an empty list.
            cache.state = FlagsState(first, second, emptyList())
            cache
        }

        // Mixes shared providers with a classes data source that buildClassesDataSource builds on
        // each call and an AttachmentTypes created inline.
        69 -> ClassesRepository(
            component.requestInterceptorProvider.get() as RequestInterceptor,
            component.classesApiProvider.get() as ClassesApi, AttachmentTypes(),
            component.scopeProvider.get() as C_2, AppModuleComponent.buildClassesDataSource(component),
            component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager,
            component.wardDataSource()
        )

        70 -> {
            val classesApi = (component.retrofitProvider.get() as Retrofit).create(ClassesApi::class.java)
            Preconditions.checkNotNullFromProvides(classesApi)
            classesApi
        }

        71 -> RequestHandler()
        // Creates or reuses the LaunchDarkly client. The config gets one mobile key under
        // "default" plus endpoint, hook, polling, event and connection settings. Initialization
        // runs in the labelled run block, which yields a Future. The client comes from that Future
        // or, when waiting fails, from the static registry LDClient.C under "default".
        72 -> {
            // initTimeout only appears in the two log messages; the actual wait uses
            // timeoutSeconds below.
            val initTimeout: Int = 0
            // Set inside the locked block when a client's key value matches the default mobile
            // key, then handed to the listener that is built after the lock is released.
            var primaryClient: LDClient? = null
            val application = ProviderModule.provideApplication(component.contextWrapper)
            val mapper = AppMappers()
            val builderDefault = com.launchdarkly.sdk.android.B_2.h
            // Only one entry is put in, so the loop over mobileKeys below creates at most one
            // client.
            val mobileKeys = HashMap<String, String>()
            mobileKeys["default"] = "YOUR_LAUNCHDARKLY_MOBILE_KEY"
            val serviceEndpoints = Gb.d_2(29, I_2.a, I_2.b, I_2.c)
            val hooks = Db.h_2(null, null)
            val pollingSettings = com.launchdarkly.sdk.android.m_2()
            pollingSettings.a = 3600000
            pollingSettings.b = 1000
            val eventSettings = com.launchdarkly.sdk.android.k_2()
            eventSettings.a = 100
            eventSettings.b = 900000
            eventSettings.c = 30000
            val connectionSettings = com.launchdarkly.sdk.android.l_2()
            connectionSettings.a = 10000
            val config = com.launchdarkly.sdk.android.B_2(
                mobileKeys, serviceEndpoints, hooks, pollingSettings, eventSettings, connectionSettings,
                mapper
            )
            val contextKind = com.launchdarkly.sdk.i_2(U1.b_2(""))
            val existingClients = LDClient.C
            val evaluationContext = LDContext.b(contextKind)
            // LDClient.w(config) is called here before logging and again at the start of
            // initialization, where its return value is kept as the logger.
            LDClient.w(config)
            (LDClient.j().B as LDLogAdapter.Channel)
                .log(
                    LDLogLevel.INFO, "Initializing Client and waiting up to {} for initialization to complete",
                    initTimeout
                )
            // Client initialization; an already initialized primary instance is reused.
            val future: Future<*> = run initialization@{
                // An invalid evaluation context ends initialization at once with a future built
                // around a LaunchDarklyException, before any static client state is touched.
                if (!evaluationContext.p()) {
                    val invalidContext = evaluationContext.d() + ")"
                    val message = "Client initialization requires a valid evaluation context (" + invalidContext
                    return@initialization com.launchdarkly.sdk.android.C_2(0, LaunchDarklyException(message))
                }
                val logger = LDClient.w(config)
                val initFuture = com.launchdarkly.sdk.android.x_2()
                // Runs under the LDClient.G lock, so two concurrent calls cannot both build
                // clients; the later one finds LDClient.C set and gets the existing primary back.
                val clientContext = synchronized(LDClient.G) {
                    // A non-null LDClient.C means initialization already completed, so the
                    // registered "default" client is returned instead of creating new ones.
                    if (LDClient.C != null) {
                        logger.F("LDClient.init() was called more than once! returning primary instance.")
                        val existingPrimary = LDClient.C.get("default") as LDClient?
                        return@initialization com.launchdarkly.sdk.android.C_2(1, existingPrimary)
                    }
                    // The static E, D and F are assigned before any client is constructed, because
                    // each LDClient constructor below receives D and E, and F produces the
                    // context.
                    LDClient.E = com.launchdarkly.sdk.android.f_2(logger)
                    val eventSource = LDClient.E
                    LDClient.D = com.launchdarkly.sdk.android.d_2(application, eventSource, logger)
                    val persistence = com.launchdarkly.sdk.android.G(application, logger)
                    val store = p_2(persistence, logger)
                    LDClient.F = com.bumptech.glide.i_2(store)
                    com.bumptech.glide.d_2.q(persistence, logger)
                    // The context returned by F.e, not the original one, is what every client and
                    // the startup event receive.
                    val initializedContext = LDClient.F.e(evaluationContext, logger)
                    val clients = HashMap<String, LDClient>()
                    for (entry in mobileKeys.entries) {
                        val key = entry.key
                        val value = entry.value
                        try {
                            val client = LDClient(
                                LDClient.D, LDClient.E, com.launchdarkly.sdk.android.G(store, value),
                                initializedContext, config, value, key
                            )
                            clients[key] = client
                            // The client whose key value equals config.a's "default" entry becomes
                            // primaryClient.
                            if (value == config.a.get("default") as String?) {
                                primaryClient = client
                            }
                        } catch (e: LaunchDarklyException) {
                            // A failing constructor completes the init future with the exception
                            // through c and returns it, leaving LDClient.C unassigned.
                            initFuture.c(e)
                            return@initialization initFuture
                        }
                    }
                    // The map is published only after every client is built; the check at the top
                    // of the locked block reads this field.
                    LDClient.C = clients
                    initializedContext
                }
                // The counter starts at config.a.size and is shared with the listener, together
                // with the init future and primaryClient.
                val remaining = AtomicInteger(config.a.size)
                val initListener = com.launchdarkly.sdk.android.y_2(remaining, initFuture, primaryClient)
                for (client in LDClient.C.values as Collection<LDClient>) {
                    // When A.d accepts the listener, a startup event stamped with the current time
                    // and the initialized context is queued, unless the dispatcher's E flag is
                    // set.
                    if (client.A.d(initListener)) {
                        val eventProcessor = client.z
                        val event = q_2(System.currentTimeMillis(), clientContext)
                        val eventDispatcher = eventProcessor.y
                        if (!eventDispatcher.E.get()) {
                            val message = He.e_2(He.g_2.EVENT, event, false)
                            // A true return from offer moves on to the next client; a false return
                            // falls through to the overflow warning.
                            if (eventDispatcher.z.offer(message)) {
                                continue
                            }
                            // J records whether the overflow warning was already logged, so this
                            // code logs it only on the first failed offer for that dispatcher.
                            val alreadyWarned = eventDispatcher.J
                            eventDispatcher.J = true
                            if (!alreadyWarned) {
                                eventDispatcher.K.F("Events are being produced faster than they can be processed; some events will be dropped")
                            }
                        }
                    }
                }
                initFuture
            }
            // With a zero timeout, Future.get throws TimeoutException unless the future is already
            // done, and the catch then reads the "default" client from LDClient.C.
            val timeoutSeconds = 0L
            val client: LDClient? = try {
                future.get(timeoutSeconds, TimeUnit.SECONDS) as LDClient?
            } catch (e: InterruptedException) {
                // Interrupted and failed initializations log the exception and its trace, then
                // fall back to the same "default" lookup used on timeout.
                LDClient.j().w(e, "Exception during Client initialization: {}")
                LDClient.j().s(LogValues.exceptionTrace(e))
                LDClient.C.get("default") as LDClient?
            } catch (e: ExecutionException) {
                LDClient.j().w(e, "Exception during Client initialization: {}")
                LDClient.j().s(LogValues.exceptionTrace(e))
                LDClient.C.get("default") as LDClient?
            } catch (e: TimeoutException) {
                (LDClient.j().B as LDLogAdapter.Channel)
                    .log(
                        LDLogLevel.WARN,
                        "Client did not successfully initialize within {} seconds. It could be taking longer than expected to start up",
                        initTimeout
                    )
                LDClient.C.get("default") as LDClient?
            }
            // If neither the future nor the registry yielded a client, !! throws a
            // NullPointerException here.
            val initializedClient = client!!
            Preconditions.checkNotNullFromProvides(initializedClient)
            initializedClient
        }

        73 -> {
            val analyticsApi = (component.retrofitProvider.get() as Retrofit).create(AnalyticsApi::class.java)
            Preconditions.checkNotNullFromProvides(analyticsApi)
            analyticsApi
        }

        74 -> SchoolAppRepository(
            component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
        )

        75 -> {
            val userLocalSource = component.userLocalSourceProvider.get() as UserLocalSource
            val userApi = component.userApiProvider.get() as UserApi
            // The local source comes from its provider, while UserRemoteSource is built here
            // around the UserApi and G(25).
            UserRepository(userLocalSource, UserRemoteSource(userApi, G(25)))
        }

        // Combines the account and profile DAOs, G(24), a new UserPreferences over the
        // PreferenceStore, and the UserMapper.
        76 -> UserLocalSourceImpl(
            component.accountDaoProvider.get() as AccountDao,
            component.profileDaoProvider.get() as ProfileDao,
            G(24),
            UserPreferences(component.preferenceStoreProvider.get() as PreferenceStore),
            component.userMapperProvider.get() as UserMapper
        )

        77 -> {
            val db = component.blackHatDbProvider.get() as BlackHatDb
            val accountDao = db.accountDao()
            Preconditions.checkNotNullFromProvides(accountDao)
            accountDao
        }

        78 -> {
            val db = component.blackHatDbProvider.get() as BlackHatDb
            val profileDao = db.profileDao()
            Preconditions.checkNotNullFromProvides(profileDao)
            profileDao
        }

        79 -> UserMapper()
        80 -> {
            // Created from the same apiRetrofitProvider that supplies ConnectionApi in case 54 and
            // TokenRefresher in case 84.
            val userApi = (component.apiRetrofitProvider.get() as Retrofit).create(UserApi::class.java)
            Preconditions.checkNotNullFromProvides(userApi)
            userApi
        }

        81 -> {
            // Created from filesRetrofitProvider; case 82 builds a Retrofit from the files URL and
            // the shared OkHttpClient.
            val tokenSource = (component.filesRetrofitProvider.get() as Retrofit).create(TokenSource::class.java)
            Preconditions.checkNotNullFromProvides(tokenSource)
            tokenSource
        }

        82 -> {
            val url = component.filesUrlProvider.get() as String
            val gsonConverterFactory = component.gsonConverterFactoryProvider.get() as GsonConverterFactory
            val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
            val builder = RetrofitBuilder(2)
            builder.baseUrl(url)
            builder.addConverterFactory(gsonConverterFactory)
            builder.client(okHttpClient)
            builder.build()
        }

        // Fixed files address, returned as a plain String.
        83 -> "https://files-api.services.school.example/"

        84 -> {
            val tokenRefresher = (component.apiRetrofitProvider.get() as Retrofit).create(TokenRefresher::class.java)
            Preconditions.checkNotNullFromProvides(tokenRefresher)
            tokenRefresher
        }

        else -> throw AssertionError(providerId)
    }

}
