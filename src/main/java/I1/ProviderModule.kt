/*
 * Builds the app's shared network stack and local storage for the dependency graph. Base URLs come
 * from preferences, and OkHttp clients are built by stacking interceptors on either a freshly
 * configured builder or an existing client. Retrofits then join a URL, the Gson converter and a
 * client. Providers feed one another, so the graph must supply the shared client before the
 * clients derived from it, and the URL, converter and client before a Retrofit.
 */
package I1

import E4.ChatDao
import E4.MessagesDao
import E4.ThreadDao
import H4.MessagesApi
import Je.ProfilerInterceptor
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.auth.AuthConfig
import app.auth.BaseUrl
import appcontext.ContextHolder
import com.branelor.chat.provider.repository.local.MessagesListDB
import interceptors.AuthInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import managers.ManagerFunctions
import n3.HttpClientConfigurator
import network.RetrofitBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import preferences.SharedPreferencesManager
import q3.RequestInterceptor
import q3.SectionsRequestInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import time.TimeSource

/**
 * The singleton graph's @Provides methods (network clients, Retrofits, base URLs, databases,
 * preferences). Each takes the module instance first, as the graph passes it; base URLs stored in
 * preferences fall back to the defaults written here, and every URL goes through [app.auth.BackendUrl] when
 * a Retrofit is built.
 */
object ProviderModule {
    const val PREFERENCES = common.SharedPrefs.PREFERENCES_NAME
    /**
     * These fallback URLs are used when preferences hold no URL or an empty one.
     */
    const val DEFAULT_BASE_URL = "https://app-api.services.school.example/"
    const val DEFAULT_SECTIONS_URL = "https://sections-api.services.school.example/"
    const val DEFAULT_CHAT_URL = "https://chat-api.services.school.example/"

    /**
     * The default is given to getString and is also the answer for an empty stored value; for
     * example, "chat_url" stored as an empty string still yields DEFAULT_CHAT_URL.
     */
    private fun storedUrl(preferences: SharedPreferencesManager, key: String, default: String): String {
        val stored = preferences.getString(key, default)
        return if (stored.isNotEmpty()) stored else default
    }

    /**
     * Every Retrofit here is made in the same order: base URL, then the given converter, then the
     * client, so all of them parse bodies with Gson.
     */
    private fun retrofit(url: String, gson: GsonConverterFactory, client: OkHttpClient): Retrofit {
        val builder = RetrofitBuilder(2)
        builder.baseUrl(url)
        builder.addConverterFactory(gson)
        builder.client(client)
        return builder.build()
    }

    /** Id 0: the rooms client, the shared client plus the rooms interceptors. */
    @JvmStatic
    fun provideRoomsRepository(
        module: Any,
        client: OkHttpClient,
        requestInterceptor: RequestInterceptor,
        profilerInterceptor: ProfilerInterceptor,
        inspectorInterceptor: Interceptor
    ): TimeSource {
        // newBuilder keeps the shared client's interceptors and settings, so these three run after
        // the base-URL and auth interceptors; OkHttp runs application interceptors in the order
        // they were added.
        val builder = client.newBuilder()
        builder.addInterceptor(requestInterceptor)
        builder.addInterceptor(profilerInterceptor)
        builder.addInterceptor(inspectorInterceptor)
        return TimeSource(builder.build())
    }

    /** Id 1: the shared client, signed in through the auth interceptor. */
    @JvmStatic
    fun provideRoomsClient(
        module: Any,
        baseUrl: BaseUrl,
        profilerInterceptor: ProfilerInterceptor,
        authInterceptor: AuthInterceptor,
        inspectorInterceptor: Interceptor
    ): OkHttpClient {
        // The order matters: baseUrl runs first and authInterceptor second, so the profiler logs
        // the request as both left it, and its timing covers only the inspector and the network.
        val builder = HttpClientConfigurator.configure(OkHttpClient.Builder())
        builder.addInterceptor(baseUrl)
        builder.addInterceptor(authInterceptor)
        builder.addInterceptor(profilerInterceptor)
        builder.addInterceptor(inspectorInterceptor)
        return builder.build()
    }

    @JvmStatic
    fun bindManagerFunctions(module: Any, managerFunctions: ManagerFunctions) {
        // The binding only makes sure the manager functions exist before the rooms URL is used.
    }

    @JvmStatic
    fun initManagerFunctions(config: Any, managerFunctions: ManagerFunctions) {
        // Nothing to configure in this build; the instance is used as created.
    }

    /** Id 6. */
    @JvmStatic
    fun provideApplicationContext(module: Any): ProfilerInterceptor = ProfilerInterceptor()

    /** Id 10: the auth service. */
    @JvmStatic
    fun provideSectionsApi(module: Any, retrofit: Retrofit): AuthConfig = retrofit.create(AuthConfig::class.java)

    /** Id 11: the sections Retrofit. */
    @JvmStatic
    fun provideSectionsClient(
        module: Any,
        url: String,
        gson: GsonConverterFactory,
        baseUrl: BaseUrl,
        profilerInterceptor: ProfilerInterceptor,
        inspectorInterceptor: Interceptor
    ): Retrofit {
        // This client starts from the configurator's builder instead of the shared client and adds
        // no AuthInterceptor of its own.
        val builder = HttpClientConfigurator.configure(OkHttpClient.Builder())
        builder.addInterceptor(baseUrl)
        builder.addInterceptor(profilerInterceptor)
        builder.addInterceptor(inspectorInterceptor)
        return retrofit(url, gson, builder.build())
    }

    /** Id 12: the sections URL. */
    @JvmStatic
    fun provideSessionStore(module: Any, preferences: SharedPreferencesManager): String =
        storedUrl(preferences, "sections_url", DEFAULT_SECTIONS_URL)

    /**
     * Takes no module argument, unlike the other providers, and throws ClassCastException if the
     * held context isn't an Application.
     */
    @JvmStatic
    fun provideApplication(contextHolder: ContextHolder): Application =
        contextHolder.applicationContext as Application

    /** Id 14. */
    @JvmStatic
    fun provideDatabaseHelper(module: Any): GsonConverterFactory = GsonConverterFactory.create()

    /** Id 15: the HTTP inspector; no inspector library runs here, so requests pass unchanged. */
    @JvmStatic
    fun provideCache(module: Any): Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }

    /** Id 21: the subscriptions preferences. */
    @JvmStatic
    fun provideSubscriptions(module: Any, application: Application): SharedPreferences =
        application.getSharedPreferences("subscriptions", Context.MODE_PRIVATE)

    /** Id 22: the scope chat work runs in. */
    @JvmStatic
    fun provideChatSettings(module: Any, dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)

    /** Id 23. */
    @JvmStatic
    fun provideMessagesSettings(module: Any): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun provideFeatureFlags(module: Any, managerFunctions: ManagerFunctions) {
        // The flags key is fixed; nothing to register in this build.
    }

    /** Id 27. */
    @JvmStatic
    fun provideUploadRepository(module: Any, retrofit: Retrofit): MessagesApi = retrofit.create(MessagesApi::class.java)

    /** Id 28: the chat Retrofit. */
    @JvmStatic
    fun provideFileApi(module: Any, gson: GsonConverterFactory, url: String, client: OkHttpClient): Retrofit =
        retrofit(url, gson, client)

    /** Id 29: the chat URL. */
    @JvmStatic
    fun provideRouter(module: Any, preferences: SharedPreferencesManager): String =
        storedUrl(preferences, "chat_url", DEFAULT_CHAT_URL)

    /** Id 30: the sections client. */
    @JvmStatic
    fun provideSearch(
        module: Any,
        requestInterceptor: RequestInterceptor,
        sectionsRequestInterceptor: SectionsRequestInterceptor,
        profilerInterceptor: ProfilerInterceptor,
        inspectorInterceptor: Interceptor,
        client: OkHttpClient
    ): OkHttpClient {
        // Built on the given client like provideRoomsRepository's, with the sections interceptor
        // placed after the request interceptor and before the profiler, so the profiler logs
        // requests as both changed them.
        val builder = client.newBuilder()
        builder.addInterceptor(requestInterceptor)
        builder.addInterceptor(sectionsRequestInterceptor)
        builder.addInterceptor(profilerInterceptor)
        builder.addInterceptor(inspectorInterceptor)
        return builder.build()
    }

    /**
     * The three DAOs come from the database passed in, so they share storage only when the graph
     * hands each provider the same MessagesListDB.
     */
    @JvmStatic
    fun provideMessagesDao(module: Any, db: MessagesListDB): MessagesDao = db.messagesDao()

    /**
     * Each call makes a new MessagesListDB; whether the app keeps a single one depends on how the
     * graph scopes this provider.
     */
    @JvmStatic
    fun provideMessagesRepository(module: Any, application: Application): MessagesListDB = MessagesListDB(application)

    @JvmStatic
    fun provideMessagesChat(module: Any, db: MessagesListDB): ChatDao = db.chatDao()

    @JvmStatic
    fun provideMessagesThread(module: Any, db: MessagesListDB): ThreadDao = db.threadDao()

    /** Id 36: the app's base URL. */
    @JvmStatic
    fun provideDetails(module: Any, preferences: SharedPreferencesManager): String =
        storedUrl(preferences, "base_url", DEFAULT_BASE_URL)

    /** Id 41: the app's shared preferences. */
    @JvmStatic
    fun provideNotificationManager(module: Any, context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
