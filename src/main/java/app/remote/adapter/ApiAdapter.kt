/*
 * Turns one integer kind plus one untyped delegate into many unrelated roles: a Glide model-loader
 * factory and stream-to-file encoder, an object factory, callback forwarders, a home-section
 * fetcher that maps API responses into domain models, a content-provider key/value reader and an
 * image data-URL decoder. The kind set at construction picks the branch in m and build. Every
 * other method casts delegate to the one type it needs, so each method only works on an adapter
 * built with the matching constructor.
 */
package app.remote.adapter

import T1.x0_2
import X9.m_2
import X9.u_2
import X9.v_2
import android.util.Base64
import android.util.Log
import androidx.collection.ArrayMap
import androidx.core.util.Pools
import androidx.databinding.g_2
import analytics.StreamsFactory
import api.HomeApi
import assignments.AssignmentsRemoteDataSource
import ba.d_2
import ba.f_2
import assignment.submit.binding.SubmitAssignmentBinding2 as SubmitAssignmentBindingImpl
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.android.gms.internal.measurement.i1_2
import common.BooleanUtils
import dates.DateUtils
import gradebook.GradebookRemoteDataSource
import layout.LayoutRemoteDataSource
import model.HomeEvent
import model.HomeFeedItem
import model.HomeMenu
import model.HomeMeta
import model.HomeSection
import option.Empty
import option.Present
import orientation.OrientationRemoteDataSource
import qc.i_2
import rc.e_2
import repository.HomeRepository
import repository.HomeRepositoryImpl
import resources.ResourcesRemoteDataSource
import result.Failure
import result.GenericError
import result.Result
import result.Success
import preferences.SettingsRef
import sections.SectionsRemoteDataSource
import streams.StreamsClient
import app.util.CommonUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections

/**
 * Each interface is served by its own override. Which overrides work depends on the delegate's
 * runtime type, not on the declared interfaces.
 */
class ApiAdapter : g_2, oa.a_2, d_2, ModelLoaderFactory<Any, Any>, Encoder<Any>, rc.d_2, rc.b_2, rc.c_2 {

    /**
     * Read only by m and build. The typed constructors fix it at 0–9 or 30, and the no-arg
     * constructor fixes it at 20.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and untyped. Each method casts it on every use, so reassigning it changes how later
     * calls behave.
     */
    @JvmField
    var delegate: Any?

    constructor(kind: Int) {
        this.kind = kind
        // 22 wraps a fresh no-arg adapter, 24 has no delegate, any other kind gets a kind-18 adapter pointing back here
        delegate = when (kind) {
            // The inner no-arg adapter gets kind 20, and its delegate is built around that inner
            // adapter, not this one.
            22 -> ApiAdapter()
            24 -> null
            else -> ApiAdapter(18, this)
        }
    }

    /**
     * Stores the pair exactly as given, with no nested adapter. Every typed constructor below goes
     * through here.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kinds 0–9 do not match the 12 and 13 branches of m, so m on these adapters takes the SHA-256
     * branch.
     */
    constructor(homeApi: HomeApi) : this(0, homeApi)

    constructor(remote: LayoutRemoteDataSource) : this(1, remote)

    constructor(remote: OrientationRemoteDataSource) : this(2, remote)

    constructor(remote: GradebookRemoteDataSource) : this(3, remote)

    constructor(remote: AssignmentsRemoteDataSource) : this(4, remote)

    constructor(repository: HomeRepository) : this(5, repository)

    constructor(remote: ResourcesRemoteDataSource) : this(6, remote)

    constructor(remoteDataSource: SectionsRemoteDataSource) : this(7, remoteDataSource)

    constructor(remote: StreamsClient) : this(8, remote)

    constructor(remote: StreamsFactory) : this(9, remote)

    /** Kind 30: the user repository, for the notification device and the paging source. */
    constructor(users: SettingsRef) : this(30, users)

    /**
     * Passes this to Z9.f_2 while the object is still under construction.
     */
    constructor() {
        kind = 20
        delegate = Z9.f_2(this)
    }

    /**
     * Kinds 12 and 13 build their result from the delegate's fields, cast positionally. Every
     * other kind returns a fresh SHA-256 digest wrapper, so repeated calls never share one
     * MessageDigest.
     */
    override fun m(): Any = when (kind) {
        12 -> {
            val factory = delegate as E.a_2
            m_2(
                factory.A as oc.h_2,
                factory.B as Pools.Pool<Any>
            )
        }
        13 -> {
            val section = delegate as x0_2
            u_2(
                section.a as GlideExecutor,
                section.b as GlideExecutor,
                section.c as GlideExecutor,
                section.d as GlideExecutor,
                section.e as v_2,
                section.f as X9.x_2,
                section.g as Pools.Pool<Any>
            )
        }
        else -> {
            try {
                Z9.j_2(
                    MessageDigest.getInstance("SHA-256")
                )
            } catch (e: NoSuchAlgorithmException) {
                // Every Java platform must provide SHA-256, so this checked exception is rethrown
                // unchecked rather than declared.
                throw RuntimeException(e)
            }
        }
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return when (this.kind) {
            // Only kind 19 takes the f_2 loader with tag 1; every other kind, including 18, gets
            // ca.a_2. Both cast delegate to ApiAdapter.
            19 -> f_2(1, this.delegate as ApiAdapter)
            else -> ca.a_2(this.delegate as ApiAdapter)
        }
    }

    override fun teardown() {
    }

    override fun a(result: oc.b_2) {
        // A non-zero z hands the result to the delegate's p listener, and does nothing if p is
        // null. Zero instead calls b with null and the delegate's own n() value.
        if (result.z != 0) {
            val e_2 = (this.delegate as e_2)
            val str = e_2.p
            if (str != null) {
                str.c(result)
            }
        } else {
            val hVar_2 = (this.delegate as e_2)
            hVar_2.b(null, hVar_2.n())
        }
    }

    override fun b(i: Int) {
        (this.delegate as qc.d_2).b(i)
    }

    override fun c(result: oc.b_2) {
        (this.delegate as i_2).c(result)
    }

    override fun d() {
        (this.delegate as qc.d_2).d()
    }

    override fun e() {
        // Copies the comment field's current text into the view model. If no view model is bound,
        // the safe call skips the write without error.
        val title = (delegate as SubmitAssignmentBindingImpl).commentsEditText.text.toString()
        (delegate as SubmitAssignmentBindingImpl).viewModel?.mutableMessageText?.value = title
    }

    /**
     * Every failure path, whether a thrown exception, a non-2xx raw response or a missing body,
     * becomes the same Failure(GenericError), so callers cannot tell them apart.
     */
    suspend fun fetchHomeSection(sectionId: Long): Result {
        val response = try {
            (delegate as HomeApi).getHomeSection(sectionId)
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        if (!response.raw().isSuccessful) {
            return Failure(GenericError)
        }
        val section = response.body() ?: return Failure(GenericError)
        // A missing home or events list yields an empty list. Missing strings become "", and the
        // start and end times are parsed only when present, otherwise left null.
        val events = section.home?.events?.map { event ->
            HomeEvent(
                CommonUtils.longOrZero(event.id),
                event.title ?: "",
                event.venue ?: "",
                BooleanUtils.orFalse(event.allDay),
                event.startAt?.let { DateUtils.parseZonedDateTime(it) },
                event.endAt?.let { DateUtils.parseZonedDateTime(it) },
                CommonUtils.longOrZero(event.customSectionId)
            )
        } ?: emptyList()
        val feed = section.home?.combinedFeed?.map { item ->
            HomeFeedItem(
                CommonUtils.longOrZero(item.id),
                item.title ?: "",
                item.content ?: "",
                item.contentText ?: "",
                item.status ?: "",
                item.timeAgo ?: "",
                item.author ?: "",
                item.authorAvatar ?: "",
                item.coverImage ?: "",
                item.link ?: "",
                item.source ?: "",
                item.galleryImages ?: emptyList(),
                item.imageLarge ?: ""
            )
        } ?: emptyList()
        val menus = section.home?.menus?.map { menu ->
            HomeMenu(
                menu.breakfast ?: "",
                menu.lunch ?: "",
                menu.dinner ?: ""
            )
        } ?: emptyList()
        // A missing meta block gives an empty logo URL rather than a null HomeMeta.
        val meta = HomeMeta(section.meta?.logoUrl ?: "")
        return Success(HomeSection(feed, events, menus, meta))
    }

    suspend fun loadSectionOrEmpty(): Any {
        val result = (delegate as HomeRepositoryImpl).fetchSection()
        // Any non-Success result, whatever its error, collapses to Empty, so the failure reason is
        // dropped here.
        return if (result !is Success) {
            Empty()
        } else {
            val message = (result as Success).data
            Present(message)
        }
    }

    fun queryStringMap(): Any {
        val provider = delegate as i1_2
        val projection = i1_2.i
        // A null cursor and a zero-row cursor both yield an immutable empty map. Column 0 becomes
        // the key and column 1 the value; a duplicate key keeps the last row's value.
        val cursor = provider.a.query(provider.b, projection, null, null, null)
            ?: return Collections.emptyMap<String, String>()
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.emptyMap<String, String>()
            }
            // small result sets go into the compact map, larger ones into a HashMap
            val map: MutableMap<String?, String?> = if (count <= 256) {
                ArrayMap(count)
            } else {
                // Load factor 1.0 with capacity count means every row fits without a rehash; for
                // example, 300 rows get a 512-slot table with threshold 512.
                HashMap(count, 1.0f)
            }
            while (cursor.moveToNext()) {
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            // Runs on every path, including exceptions thrown mid-iteration, so the cursor is
            // never left open.
            cursor.close()
        }
    }

    override fun encode(o: Any, file: File, options: Options): Boolean {
        val stream = o as InputStream
        // Borrows a 64 KiB byte array from the pool. The finally block returns it on every path,
        // so the pool's buffers are not leaked.
        val buffer = (delegate as ArrayPool).get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside the try makes a failed flush on close count as failure. The second
            // close in finally is then a no-op for FileOutputStream.
            output.close()
            success = true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG. The error is swallowed, and the method reports it only through
            // the false return value.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            (delegate as ArrayPool).put(buffer)
        }
        // True only when every byte was copied and the file closed cleanly. The input stream
        // itself is never closed here.
        return success
    }

    companion object {

        @JvmStatic
        fun decodeDataUrl(s: String): ByteArrayInputStream {
            // Checks run in order: the prefix, then a comma, then a header ending in ";base64".
            // For example, "data:image/png;base64,<payload>" passes all three, and only the text
            // after the first comma is decoded.
            if (!s.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            val commaIndex = s.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            if (!s.substring(0, commaIndex).endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            // Flag 0 is Base64.DEFAULT. Malformed payload text makes decode throw
            // IllegalArgumentException, the same type as the header checks above.
            val bytes = Base64.decode(s.substring(commaIndex + 1), 0)
            return ByteArrayInputStream(bytes)
        }
    }
}
