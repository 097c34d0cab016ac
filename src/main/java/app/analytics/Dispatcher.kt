/*
 * Wraps one target object per kind code and gives each kind its own job: writing edited text back
 * into data bindings, forwarding WebView provider-factory calls, mapping job records, launching a
 * file continuation, logging a chat event, building an app component, turning remote and settings
 * results into resource or API results, and opening an upload connection. Each method casts target
 * to the type it needs, so it must be called only on an instance built by the matching
 * constructor; otherwise the cast throws ClassCastException. Kinds 16 and 27 wrap another
 * Dispatcher and reach through to that one's target.
 */
package app.analytics

import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.databinding.g_2
import app.api.ApiError
import app.api.ApiSuccess
import app.api.UnknownApiError
import base.AttachmentTypes
import app.auth.AuthRepository
import app.auth.requests.AuthRequest
import app.binding.TextEntryBinding
import app.brand.BrandRemoteDataSource
import app.calendar.CalendarRemoteDataSource
import params.SentMessageParams
import app.chat.thread.SnackbarMessageHandler
import app.chat.ui.DownloadFileContinuation
import settings.ConfigRef
import app.content.ContentRemoteDataSource
import appcontext.ContextHolder
import app.di.AppModule
import app.di.AppModuleComponent
import events.EventBusRef
import app.forms.FormsCache
import app.forms.databinding.FormAnswerBindingImpl
import app.forms.databinding.FormEntryBindingImpl
import app.forms.databinding.FormEntryExtraBindingImpl
import app.forms.databinding.FormNoteBindingImpl
import app.forms.databinding.FormReplyBindingImpl
import app.forms.databinding.FormResponseBindingImpl
import app.forms.databinding.FormSectionBinding
import app.lookup.LookupRemoteDataSource
import app.newsfeed.data.CombinedFeedRemoteDataSource
import app.mappers.AppMappers
import app.remote.paged.PagedRemoteDataSource
import app.resource.ResourceDefaults
import app.resource.ResourceFailure
import resource.ResourceSuccess
import app.results.isError
import app.results.isSuccess
import app.results.toResource
import app.settings.SettingsSource
import tracking.AnalyticsTarget.DEFAULT as DefaultDestinations
import remote.RemoteSourceClient as Tracker
import app.usecase.ResultUseCase
import bindingadapters.TextViewAdapters
import boundary.BoundaryReflection
import com.google.android.gms.internal.measurement.k1_2
import com.google.android.gms.internal.measurement.l1_2
import com.launchdarkly.sdk.android.J_2
import eventandroid.AndroidSettings
import eventcore.CoreSettings
import eventhttp.UploadConnection
import eventregion.Region
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import jobs.JobRecord
import jobs.toInfo
import androidx.arch.core.util.Function
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import kotlinx.coroutines.launch
import config.GlobalConfig
import kotlinx.coroutines.CoroutineScope
import webkitcompat.ProviderFactory
import webview.AppUtils
import clock.ClockSource
import interceptors.AuthInterceptor

/**
 * kind picks the branch in e() and fetchByKey, and target is the object every method casts. The
 * constructors below fix both, so the two always match by construction.
 */
class Dispatcher(
  @JvmField val kind: Int,
  @JvmField val target: Any?,
) : ProviderFactory, Function<Any?, Any?>, g_2, ResultUseCase {

  /**
   * Kind 10, read by sendChatMessage.
   */
  constructor(analytics: Tracker) : this(10, analytics)

  /** Kind 10: the analytics client that records the chat screens' events. */
  val tracker: Tracker
    get() = target as Tracker

  constructor(calendarRemoteDataSource: CalendarRemoteDataSource) : this(9, calendarRemoteDataSource)

  /**
   * Kind 8, read by validateSession.
   */
  constructor(authRepository: AuthRepository) : this(8, authRepository)

  constructor(configuration: CoreSettings) : this(6, configuration)

  /**
   * The target depends only on i: 11 takes the l1_2.c branch, and every other value, such as 14,
   * takes the branch built from the main Looper.
   */
  constructor(i: Int) : this(
    i,
    if (i != 11) J_2.C(Looper.getMainLooper()) else l1_2.c(com.bumptech.glide.c_2.e()),
  )

  /**
   * Kind 17; a kind-16 instance wrapping this one reaches this source in fetchByKey.
   */
  constructor(remoteDataSource: ContentRemoteDataSource) : this(17, remoteDataSource)

  /**
   * Kind 19, read by requestData.
   */
  constructor(remote: PagedRemoteDataSource) : this(19, remote)

  constructor(remote: LookupRemoteDataSource) : this(18, remote)

  constructor(remote: BrandRemoteDataSource) : this(28, remote)

  /**
   * Kind 15, read by getResult through its z field.
   */
  constructor(repository: k1_2) : this(15, repository)

  /**
   * Kind 16: fetchByKey expects the wrapped Dispatcher's target to be a ContentRemoteDataSource,
   * for example a kind-17 instance.
   */
  constructor(repository: Dispatcher) : this(16, repository)

  /**
   * Kind 27: i only selects this overload and is not stored. fetchByKey expects the wrapped target
   * to be a BrandRemoteDataSource, for example a kind-28 instance.
   */
  constructor(brandRepository: Dispatcher, i: Int) : this(27, brandRepository)

  constructor(formsCache: FormsCache) : this(29, formsCache)

  /** Kind 30: the subscriptions' stats client over the feature-flags clock source. */
  constructor(clock: ClockSource) : this(30, clock)

  /** Kind 31: the client mapper over the auth interceptor. */
  constructor(interceptor: AuthInterceptor) : this(31, interceptor)

  /** Kind 32: the combined feed's repository over the remote source of its pages. */
  constructor(dataSource: CombinedFeedRemoteDataSource) : this(32, dataSource)

  /** Kind 32: the remote source of the feed's pages. */
  val dataSource: CombinedFeedRemoteDataSource
    get() = target as CombinedFeedRemoteDataSource

  // Pushes text edited in a bound view back into the binding or its model.
  override fun e() {
    // Kinds 14 and 20–25 have their own branches. Any other kind falls into the last branch and is
    // cast to FormReplyBindingImpl.
    when (kind) {
      14 -> applyDecodedValue()

      20 -> {
        val target = target as FormSectionBinding
        synchronized(target) {
          // The OR sets only the 2 bit and keeps other pending bits, so 8 becomes 10. The lock is
          // the binding itself, the same monitor applyDecodedValue uses for bit 8, so concurrent
          // flag updates are not lost.
          target.dirtyFlags = target.dirtyFlags or 2L
        }
        target.o()
      }

      21 -> {
        val target = target as FormEntryBindingImpl
        val value = TextViewAdapters.getText(target.input)
        // A null model drops the edit; nothing is stored on the binding itself.
        target.model?.text = value
      }

      22 -> {
        val target = target as FormEntryExtraBindingImpl
        val value = TextViewAdapters.getText(target.input)
        // This binding writes to the model's extraText, not text.
        target.model?.extraText = value
      }

      23 -> {
        val target = target as FormNoteBindingImpl
        val value = TextViewAdapters.getText(target.input)
        target.model?.text = value
      }

      24 -> {
        val target = target as FormAnswerBindingImpl
        val value = TextViewAdapters.getText(target.input)
        target.model?.text = value
      }

      25 -> {
        val target = target as FormResponseBindingImpl
        val value = TextViewAdapters.getText(target.input)
        target.model?.text = value
      }

      else -> {
        val target = target as FormReplyBindingImpl
        val value = TextViewAdapters.getText(target.input)
        target.model?.text = value
      }
    }
  }

  /**
   * Unlike the model-based branches, this stores the text on the binding itself. It then sets bit
   * 8 (for example, 2 becomes 10) under the binding's lock before calling d(29) and then o().
   */
  private fun applyDecodedValue() {
    val value = TextViewAdapters.getText((target as TextEntryBinding).input)
    val binding = target as TextEntryBinding
    val previousText = binding.text
    if (binding != null) {
      binding.text = value
      synchronized(binding) {
        binding.dirtyFlags = binding.dirtyFlags or 8L
      }
      binding.d(29)
      binding.o()
    }
  }

  /**
   * The raw statics object from the provider factory is converted by BoundaryReflection.castTo
   * into the boundary interface before it is returned.
   */
  override fun getStatics(): StaticsBoundaryInterface =
    BoundaryReflection.castTo(
      StaticsBoundaryInterface::class.java,
      (target as WebViewProviderFactoryBoundaryInterface).statics,
    ) as StaticsBoundaryInterface

  override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
    BoundaryReflection.castTo(
      WebkitToCompatConverterBoundaryInterface::class.java,
      (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter,
    ) as WebkitToCompatConverterBoundaryInterface

  /**
   * The feature array is passed through as is, including null.
   */
  override fun getSupportedFeatures2(): Array<String>? =
    (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

  // Maps a list of records to the first record's info, or null when there is none.
  override fun apply(input: Any?): Any? {
    // Only index 0 is cast to JobRecord, so [a, b] yields a.toInfo(). A null or empty list yields
    // null without any cast.
    val list = input as List<*>?
    return if (list != null && list.size > 0) {
      (list[0] as JobRecord).toInfo()
    } else null
  }

  /**
   * Returns as soon as the job is launched and does not wait for it. This Dispatcher is handed to
   * the continuation along with the URL, descriptor and listener.
   */
  fun uploadFile(url: String, fileDescriptor: ParcelFileDescriptor?, listener: SnackbarMessageHandler) {
    val target = target as CoroutineScope
    val continuation = DownloadFileContinuation(fileDescriptor, listener, url, this, null)
    // Runs the download continuation on the background dispatcher within the held CoroutineScope, so it
    // ends when that scope is cancelled.
    target.launch(GlobalConfig.background, block = continuation)
  }

  fun sendChatMessage(sentMessageParams: SentMessageParams) {
    val target = target as Tracker
    // The map uses four fixed keys, and ProductSection is always the constant "Rooms".
    val params = mapOf(
      "ClassId" to sentMessageParams.classId,
      "ProductSection" to "Rooms",
      "ThreadId" to sentMessageParams.threadId,
      "MessageType" to sentMessageParams.messageType,
    )
    target.logEvent("SendChatMessage", params, DefaultDestinations)
  }

  /**
   * Every dependency is a fresh instance, and none is shared between arguments. Only contextHolder
   * draws on the AppModule, through its application context.
   */
  fun createComponents(): Any {
    val contextHolder = ContextHolder((target as AppModule).applicationContext)
    val configRef = ConfigRef()
    val appMappers = AppMappers()
    val attachmentTypes = AttachmentTypes()
    val appMappers2 = AppMappers()
    val attachmentTypes2 = AttachmentTypes()
    val configRef2 = ConfigRef()
    val configRef3 = ConfigRef()
    val attachmentTypes3 = AttachmentTypes()
    val attachmentTypes4 = AttachmentTypes()
    val attachmentTypes5 = AttachmentTypes()
    val appUtils = AppUtils()
    val appUtils2 = AppUtils()
    val configRef4 = ConfigRef()
    val eventBusRef = EventBusRef(25)
    val eventBusRef2 = EventBusRef(20)
    val appMappers3 = AppMappers()
    val attachmentTypes6 = AttachmentTypes()
    val configRef5 = ConfigRef()
    val appUtils3 = AppUtils()
    val configRef6 = ConfigRef()
    // Arguments are positional, and several share a type (six ConfigRef, six AttachmentTypes,
    // three AppMappers, three AppUtils, two EventBusRef). A swap among same-typed arguments still
    // compiles, so the order must be kept exactly.
    return AppModuleComponent(
      configRef,
      contextHolder,
      appUtils,
      attachmentTypes,
      appUtils2,
      attachmentTypes2,
      configRef2,
      configRef3,
      attachmentTypes3,
      attachmentTypes4,
      attachmentTypes5,
      appMappers,
      appMappers2,
      configRef4,
      eventBusRef,
      eventBusRef2,
      appUtils3,
      attachmentTypes6,
      configRef5,
      appMappers3,
      configRef6,
    )
  }

  override suspend fun getResult(): Any {
    val target = target as k1_2
    // The settings source is reached through the z field of the k1_2 target, and the loaded result
    // is converted by toResource.
    val result = (target.z as SettingsSource).load()
    return toResource(result)
  }

  suspend fun requestData(
    start: Long,
    end: Long?,
    limit: Int?,
    offset: Int?,
  ): Any {
    // start is required; end, limit and offset may be null and are passed through unchanged.
    val result = (target as PagedRemoteDataSource).fetchPage(start, end, limit, offset)
    if (!isSuccess(result)) {
      // Any non-success result becomes the same ApiError(UnknownApiError), so callers cannot see
      // the original failure. A success is returned unchanged.
      return ApiError(UnknownApiError)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun readResponseStream(connection: HttpURLConnection): InputStream {
      return try {
        connection.inputStream
      } catch (e: IOException) {
        connection.errorStream ?: ByteArrayInputStream(ByteArray(0))
      }
    }
  }

  @Throws(IOException::class)
  fun openConnection(): UploadConnection {
    val url: URL
    val endpoint: String
    val target = target as AndroidSettings
    val serverUrl: String? = target.serverUrl
    // A null or empty serverUrl selects one of four built-in endpoints by region and batch flag.
    // For example, EU with useBatch set gives the EU batch endpoint, and a non-EU region without
    // batch gives the default host's HTTP API path. Any other value is used verbatim.
    if (serverUrl == null || serverUrl.isEmpty()) {
      endpoint = if (target.serverZone == Region.EU) {
        if (target.useBatch) "https://api.eu.amplitude.com/batch" else "https://api.eu.amplitude.com/2/httpapi"
      } else {
        if (target.useBatch) "https://api2.amplitude.com/batch" else "https://api2.amplitude.com/2/httpapi"
      }
    } else {
      endpoint = target.serverUrl!!
    }
    try {
      url = URL(endpoint)
    } catch (e: MalformedURLException) {
      // A bad custom URL is rethrown as IOException, so callers handle a single exception type.
      throw IOException("Attempted to use malformed url: $endpoint", e)
    }
    val connection = url.openConnection() as HttpURLConnection
    val HTTP_POST = "POST"
    connection.requestMethod = HTTP_POST
    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
    connection.setRequestProperty("Accept", "application/json")
    connection.doOutput = true
    connection.doInput = true
    val HTTP_CONN_TIMEOUT = 15000
    connection.connectTimeout = HTTP_CONN_TIMEOUT
    // Both timeouts are in milliseconds: 15000 is 15 s to connect and 201000 is 201 s to read.
    val HTTP_READ_TIMEOUT = 201000
    connection.readTimeout = HTTP_READ_TIMEOUT
    // Getting the output stream connects implicitly, so network failures surface here as
    // IOException before anything is returned.
    val outputStream = connection.outputStream
    return UploadConnection(this, connection, outputStream)
  }

  suspend fun validateSession(
    request: AuthRequest,
  ): Any {
    val result = (target as AuthRepository).authenticate(request)
    // The authenticated data is discarded. A success always maps to ResourceSuccess(Unit), and any
    // failure maps to a ResourceFailure with no details.
    if (!isSuccess(result)) {
      return ResourceFailure()
    }
    return ResourceSuccess(Unit)
  }

  suspend fun fetchByKey(
    id: String,
  ): Any {
    // Kind 16 reads content by id, and every other kind reads a brand. The content branch tests
    // isError and the brand branch tests !isSuccess; in both cases a result reaching the data
    // branch is cast to ApiSuccess.
    return when (kind) {
      16 -> {
        val result = ((target as Dispatcher).target as ContentRemoteDataSource).fetchById(id)
        if (isError(result)) {
          ResourceFailure()
        } else {
          val data = (result as ApiSuccess).data
          ResourceSuccess(data)
        }
      }

      else -> {
        val result = ((target as Dispatcher).target as BrandRemoteDataSource).fetchBrand(id)
        if (!isSuccess(result)) {
          val fallback = ResourceDefaults.fallbackError
          ResourceFailure()
        } else {
          val data = (result as ApiSuccess).data
          ResourceSuccess(data)
        }
      }
    }
  }
}
