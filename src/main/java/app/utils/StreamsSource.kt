/*
 * Serves many unrelated roles from one class: each constructor sets a kind number and fills two
 * untyped slots, source and extra, and each method casts those slots to the types its role needs.
 * A bitmap pool keyed by width, height and config, a digest cache, stream and class loaders, a
 * protobuf key-data builder, WebView error conversion and floating-button sizing all read the same
 * two fields. Callers must build the instance with the constructor that matches the method they
 * later call, because a mismatched role fails at the first cast. Some roles fill one slot lazily
 * on first read.
 */
package app.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import android.webkit.WebResourceError

import androidx.appcompat.view.menu.KeyTypeManager

import bitmapdecode.DrawableResource
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import bitmappool.AttributeKey
import bitmappool.KeyPool
import bitmappool.LruPoolStrategy
import bitmappool.Poolable

import boundary.BoundaryReflection

import com.bumptech.glide.util.LruCache
import cacheutil.Util

import cancellation.OnCancelListener

import capture.ContentCaptureApi29

import com.google.android.gms.common.internal.Preconditions

import classes.ClassesRepository
import classesapi.ClassesApi
import classesmodel.ClassesServer
import classesresult.ClassesFailed
import classesresult.ClassesLoaded

import com.bumptech.glide.ViewCompatHelper
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.gms.internal.measurement.KeyedEntryMap
import com.google.android.gms.internal.measurement.RecordFactory
import com.google.android.gms.internal.measurement.RecordValue
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

import decoding.HeaderDecodedListener

import digest.DigestContainer

import fab.FabSize

import factories.Resetters

import glue.GlueCommunicator

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options

import keyproto.KeyData

import loading.LoadState

import outcomes.Outcomes

import androidx.core.util.Pools

import repository.Repository

import result.Failure
import result.Outcome
import result.Success

import streammodel.StreamInfo
import streamresult.StreamError
import streamresult.StreamReady
import streamsapi.StreamsApi

import strings.Concat

import support.CancellableCall

import tasks.TaskInput
import tasks.TaskStep

import text.StringBuilders

import ward.GetCurrentWardUseCase
import wardmodel.Ward

import watch.WatchTarget

import wrapping.Wrapped
import wrapping.WrapperFactory

import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.security.GeneralSecurityException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Objects
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

// Multi-purpose holder: what source and extra hold depends on kind.
class StreamsSource : OnCancelListener, LruPoolStrategy, RecordFactory, FabSize, TaskStep,
    ObjectConstructor<Any>, WrapperFactory {
    /**
     * Set once by the chosen constructor. Only toString reads it after construction, and only kind
     * 10 changes its output.
     */
    @JvmField var kind: Int = 0
    @JvmField var source: Any? = null
    @JvmField var extra: Any? = null

    /**
     * Kind 6 with both slots left null.
     */
    constructor() {
        kind = 6
    }

    /**
     * Kind-selected setup. Kind 11 pairs an LRU cache of size 1000 in source with a pool of up to
     * 10 objects in extra, which is what getCachedDigest and digestToHex expect. Kind 26 gives two
     * independent counters. Kind 15 leaves both slots null. Kind 16 gives an empty string and an
     * empty list. Any other kind, 10 included, gets the key pool and keyed map used by getBitmap,
     * putBitmap and removeLast.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                source = LruCache<Any, Any>(1000L)
                val factory = Repository(15, this)
                val pool = Pools.SynchronizedPool<Any>(10)
                val resetter = Resetters.EMPTY
                extra = FactoryPool(pool, factory, resetter)
            }
            26 -> {
                source = AtomicInteger()
                extra = AtomicInteger()
            }
            15 -> {}
            16 -> {
                source = ""
                extra = ArrayList<Any>()
            }
            else -> {
                source = KeyPool(0)
                extra = KeyedEntryMap(10, null)
            }
        }
    }

    // Output buffer of the given size; kind 24 writes through Tink's protobuf, others through DataStore's.
    constructor(size: Int, kind: Int) {
        this.kind = kind
        val buffer = ByteArray(size)
        // The backing array is kept in extra so the caller can read the encoded bytes once writing
        // ends, as buildKeyset does.
        extra = buffer
        source = if (kind != 24) {
            androidx.datastore.preferences.protobuf.CodedOutputStream.ArrayEncoder(buffer, size)
        } else {
            CodedOutputStream.ArrayEncoder(buffer, size)
        }
    }

    /**
     * Always uses kind 24, so writes go through the Tink-shaded encoder that buildKeyset casts to.
     * The second argument is ignored.
     */
    constructor(size: Int, unused: Any?) : this(size, 24)

    /**
     * Plain field assignment; the next constructor does the same with the parameters in a
     * different order.
     */
    constructor(kind: Int, source: Any?, extra: Any?) {
        this.kind = kind
        this.source = source
        this.extra = extra
    }

    constructor(extra: Any?, source: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.source = source
    }

    /**
     * Kind 18: getStringResource later resolves names inside the package that owns the fixed
     * resource id, so string lookups are scoped to that package rather than the caller's.
     */
    constructor(context: Context) {
        kind = 18
        Preconditions.checkNotNull(context)
        val resources = context.resources
        source = resources
        extra = resources.getResourcePackageName(2132017308)
    }

    /**
     * Kind 7, the pair read by loadClassesInfo.
     */
    constructor(repository: Repository, classesRepository: ClassesRepository) {
        kind = 7
        source = repository
        extra = classesRepository
    }

    /**
     * Kind 0: the callback in extra is built with a reference back to this instance.
     */
    constructor(target: WatchTarget) {
        kind = 0
        source = target
        extra = BoundCallback(this, target, 3)
    }

    /**
     * Kind 8, the pair read by loadStreamInfo.
     */
    constructor(streamsRepository: Repository, getCurrentWardUseCase: GetCurrentWardUseCase) {
        kind = 8
        source = streamsRepository
        extra = getCurrentWardUseCase
    }

    constructor(keyManager: KeyTypeManager, primitiveClass: Class<*>) {
        kind = 23
        // Rejects a primitive class unless the manager has a factory keyed by it or the class is
        // Void, so construction fails before any key is built.
        if (!(keyManager.factories as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(
                Concat.of(
                    "Given internalKeyMananger ", keyManager.toString(),
                    " does not support primitive class ", primitiveClass.name
                )
            )
        }
        source = keyManager
        extra = primitiveClass
    }

    /**
     * Kind 4 from the framework side: extra stays null until boundaryInterface converts it.
     */
    constructor(error: WebResourceError) {
        kind = 4
        source = error
    }

    /**
     * Kind 4 from the support-library side: source stays null until frameworkError converts it.
     */
    constructor(handler: InvocationHandler) {
        kind = 4
        extra = BoundaryReflection.castToSuppLibClass(WebResourceErrorBoundaryInterface::class.java, handler)
                as WebResourceErrorBoundaryInterface?
    }

    @Throws(Exception::class)
    override fun execute(input: TaskInput): Any? = (source as Callable<*>).call()

    /**
     * Falls back to the width from source when the button has no View parent or the parent wraps
     * its content (width -2). Otherwise it subtracts horizontal margins and padding: a 400 px
     * parent with 16+16 padding and 8+8 margins gives 400 − 16 − 32 = 352.
     */
    override fun getAvailableWidth(): Int {
        val button = extra as ExtendedFloatingActionButton
        if (button.parent !is View) {
            return (source as FabSize).getAvailableWidth()
        }
        val parentView = button.parent as View
        val layoutParams = parentView.layoutParams
        if (layoutParams != null && layoutParams.width == -2) {
            return (source as FabSize).getAvailableWidth()
        }
        val padding = parentView.paddingLeft + parentView.paddingRight
        val margin = (button.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.leftMargin + it.rightMargin } ?: 0
        return parentView.width - margin - padding
    }

    /**
     * Takes a spare key from the pool's queue or creates one, then overwrites its width, height
     * and config. A recycled key therefore never carries stale values into the lookup.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        val pool = source as KeyPool
        val bucket = (pool.queue as Queue<*>).poll() as Poolable?
        val key = (bucket ?: pool.create()) as AttributeKey
        key.width = width
        key.height = height
        key.config = config
        return (extra as KeyedEntryMap).get(key) as Bitmap?
    }

    /**
     * Builds the key the same way as getBitmap but from the bitmap's own size and config, so a
     * later getBitmap with those three values fills a key with identical fields.
     */
    override fun putBitmap(bitmap: Bitmap) {
        val pool = source as KeyPool
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        val bucket = (pool.queue as Queue<*>).poll() as Poolable?
        val key = (bucket ?: pool.create()) as AttributeKey
        key.width = width
        key.height = height
        key.config = config
        (extra as KeyedEntryMap).put(key, bitmap)
    }

    override fun getMaxWidth(): Int = (extra as ExtendedFloatingActionButton).extendedPaddingEnd

    /**
     * Same text as describe; for example 100, 200, ARGB_8888 gives "[100x200], ARGB_8888".
     */
    override fun getBitmapKey(width: Int, height: Int, config: Bitmap.Config?): String = describeBitmap(width, height, config)

    override fun getMinWidth(): Int = (extra as ExtendedFloatingActionButton).extendedPaddingStart

    /**
     * Cancels the call held in source.
     */
    override fun cancelRequest() {
        (source as CancellableCall).cancel()
    }

    /**
     * With originalHeight -1, the height is measured from the parent as in getAvailableWidth,
     * using vertical padding and margins. Any other value except 0 and -2 is returned as is, for
     * example 56 gives 56. Values 0 and -2 defer to source.
     */
    override fun getHeight(): Int {
        val button = extra as ExtendedFloatingActionButton
        if (button.originalHeight == -1) {
            if (button.parent !is View) {
                return (source as FabSize).getHeight()
            }
            val parentView = button.parent as View
            val layoutParams = parentView.layoutParams
            if (layoutParams != null && layoutParams.height == -2) {
                return (source as FabSize).getHeight()
            }
            val padding = parentView.paddingTop + parentView.paddingBottom
            val margin = (button.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0
            return parentView.height - margin - padding
        }
        if (button.originalHeight != 0 && button.originalHeight != -2) {
            return button.originalHeight
        }
        return (source as FabSize).getHeight()
    }

    /**
     * Wraps the result of the WrapperFactory in source, tagging the entry with 29 and this
     * instance.
     */
    override fun wrap(s: String): Wrapped = WrappedEntry(this, (source as WrapperFactory).wrap(s), 29)

    /**
     * The byte size comes from Glide's utility, so it follows Glide's per-config sizing.
     */
    override fun sizeOf(bitmap: Bitmap): Int = com.bumptech.glide.util.Util.getBitmapByteSize(bitmap)

    override fun describe(bitmap: Bitmap): String = describeBitmap(bitmap.width, bitmap.height, bitmap.config)

    /**
     * Width -1 fills the parent. An originalHeight of 0 becomes -2 so the button wraps its
     * content; any other stored height is passed through.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val button = extra as ExtendedFloatingActionButton
        val height = if (button.originalHeight == 0) -2 else button.originalHeight
        return ViewGroup.LayoutParams(-1, height)
    }

    /**
     * Borrows a digest holder from the pool in extra and feeds the key into its MessageDigest. It
     * hex-encodes the result and returns the holder in finally, so the pool gets it back even when
     * hashing throws.
     */
    fun digestToHex(key: Key): String {
        val pooled = (extra as Pools.Pool<Any>).acquire()
        // A null from acquire fails here, before any digest work.
        Checks.checkNotNull(pooled, "Argument must not be null")
        val container = pooled as DigestContainer
        val hex: String
        try {
            key.updateDiskCacheKey(container.messageDigest)
            val digest = container.messageDigest.digest()
            val chars = Util.SHA_256_CHARS
            // Two hex characters per digest byte, written into the shared buffer.
            hex = synchronized(chars) {
                // Util.SHA_256_CHARS is a single shared array, so the write loop and the String
                // copy must both stay inside the lock or concurrent calls would mix their
                // characters.
                for (i in digest.indices) {
                    val b = digest[i].toInt()
                    val index = i * 2
                    val hexChars = Util.HEX_CHARS
                    // Masking with 0xff undoes the sign extension of toInt. The byte −94 becomes
                    // 162, giving index 10 for the high nibble and 2 for the low nibble.
                    chars[index] = hexChars[(b and 0xff) ushr 4]
                    chars[index + 1] = hexChars[b and 0xf]
                }
                // Copying the array into a String inside the lock fixes the result before another
                // caller can overwrite the buffer.
                String(chars)
            }
        } finally {
            (extra as Pools.Pool<Any>).release(container)
        }
        return hex
    }

    override fun newRequest(n: RecordValue?): KeyedRecord? {
        // Starts from copy() of the record in source and stores n under the string key held in
        // extra.
        val request = (source as KeyedRecord).copy()
        request.put(extra as String, n)
        return request
    }

    /**
     * On first read, converts the framework error in source through the WebView converter and
     * caches the result in extra. Later reads return the cached interface.
     */
    val boundaryInterface: WebResourceErrorBoundaryInterface?
        get() {
            if (extra as WebResourceErrorBoundaryInterface? == null) {
                val converter = GlueCommunicator.converter
                val error = source as WebResourceError?
                extra = BoundaryReflection.castToSuppLibClass(
                    WebResourceErrorBoundaryInterface::class.java,
                    (converter.impl as WebkitToCompatConverterBoundaryInterface).convertWebResourceError(error)
                ) as WebResourceErrorBoundaryInterface?
            }
            return extra as WebResourceErrorBoundaryInterface?
        }

    /**
     * The reverse of boundaryInterface: it takes the invocation handler behind the proxy in extra,
     * converts it to a framework error and caches that in source.
     */
    val frameworkError: WebResourceError?
        get() {
            if (source as WebResourceError? == null) {
                val converter = GlueCommunicator.converter
                val handler = Proxy.getInvocationHandler(extra as WebResourceErrorBoundaryInterface?)
                source = (converter.impl as WebkitToCompatConverterBoundaryInterface)
                    .convertWebResourceError(handler) as WebResourceError?
            }
            return source as WebResourceError?
        }

    @Throws(IOException::class)
    fun decodeFromFileDescriptor(reader: ImageHeaderParser): Int {
        var imageSource: RecyclableBufferedInputStream? = null
        try {
            imageSource = RecyclableBufferedInputStream(
                FileInputStream((source as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor),
                extra as ArrayPool
            )
            return reader.getOrientation(imageSource, extra as ArrayPool)
        } finally {
            // The finally block releases the stream's pooled buffer and rewinds the descriptor
            // again, so the next reader starts at offset zero even if parsing threw.
            imageSource?.release()
            (source as ParcelFileDescriptorRewinder).rewindAndGet()
        }
    }

    /**
     * Evicts through the keyed map in extra.
     */
    override fun removeLast(): Bitmap? = (extra as KeyedEntryMap).removeLast() as Bitmap?

    fun getCachedDigest(key: Key): String {
        // The cache is locked only around get and put, so hashing runs without holding the lock.
        // Two threads missing on the same key can both compute and both put. The put also runs on
        // a hit.
        val cached = synchronized(source as LruCache<Any, Any>) { (source as LruCache<Any, Any>).get(key) as String? }
        val digest = cached ?: digestToHex(key)
        synchronized(source as LruCache<Any, Any>) {
            (source as LruCache<Any, Any>).put(key, digest)
        }
        return digest
    }

    /**
     * getIdentifier returns 0 for an unknown name, which becomes null instead of a failed
     * getString.
     */
    fun getStringResource(s: String?): String? {
        val id: Int = (source as Resources).getIdentifier(s, "string", extra as String?)
        return if (id == 0) null
        else (source as Resources).getString(id)
    }

    /**
     * Only kind 10, built through the default branch of the kind constructor, prints the keyed
     * map's contents.
     */
    override fun toString(): String = when (kind) {
        10 -> "AttributeStrategy:\n  " + extra as KeyedEntryMap
        else -> super.toString()
    }

    /**
     * An empty ward id is sent as null. A non-success outcome becomes StreamError with the failure
     * text; a success yields StreamReady built from the type, title and detail text.
     */
    suspend fun loadStreamInfo(url: String): Any {
        val wardId = ((extra as GetCurrentWardUseCase).currentWard().value as Ward).id
        val repository = source as Repository
        val outcome = (repository.api as StreamsApi).loadStream(url, wardId.ifEmpty { null }) as Outcome
        if (!Outcomes.isSuccess(outcome)) {
            return StreamError((outcome as Failure).error.toString())
        }
        val info = (outcome as Success).data as StreamInfo
        return StreamReady(info.type, info.title, info.details.text)
    }

    suspend fun loadClassesInfo(): Any {
        // The server address comes from the current settings state, whose data must already be a
        // ClassesServer.
        val address = (((extra as ClassesRepository).settings.value as LoadState).data as ClassesServer).address
        val repository = source as Repository
        val outcome = (repository.api as ClassesApi).loadClasses(address) as Outcome
        // Only an explicit failure maps to ClassesFailed; every other outcome is treated as a
        // Success.
        if (Outcomes.isFailure(outcome)) {
            return ClassesFailed()
        }
        return ClassesLoaded((outcome as Success).data)
    }

    /**
     * Returns null below API 29. At API 29 and above, requireNonNull throws if the view in extra
     * has no autofill id.
     */
    fun newAutofillId(virtualId: Long): AutofillId? {
        if (Build.VERSION.SDK_INT >= 29) {
            val session = source as ContentCaptureSession
            val autofillId = ViewCompatHelper.getAutofillId(extra as View)
            Objects.requireNonNull(autofillId)
            return ContentCaptureApi29.newAutofillId(session, autofillId.wrapped as AutofillId, virtualId)
        }
        return null
    }

    /**
     * Parses and validates the serialized format with the key manager's factory and creates a key.
     * It then serializes that key into a buffer of exactly its reported size and sets type URL,
     * value and material type on the KeyData builder. A malformed format surfaces as
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKeyset(serializedKeyFormat: ByteString): KeyData = try {
        val factory = (source as KeyTypeManager).keyFactory()
        val format = factory.parseKeyFormat(serializedKeyFormat)
        factory.validateKeyFormat(format)
        val key = factory.createKey(format)
        val builder = KeyData.newBuilder()
        val typeUrl = (source as KeyTypeManager).getKeyType()
        // Each setter is preceded by copyOnWrite so the builder's instance is prepared for
        // mutation before the field is set.
        builder.copyOnWrite()
        KeyData.setTypeUrl(builder.instance as KeyData, typeUrl)
        val value: ByteString
        try {
            val size = key.getSerializedSize()
            val codedBuilder = StreamsSource(size, null)
            key.writeTo(codedBuilder.source as CodedOutputStream.ArrayEncoder)
            val output = codedBuilder.source as CodedOutputStream.ArrayEncoder
            // The buffer is sized to getSerializedSize, so any unwritten room means the size and
            // the output disagree. For example, 32 bytes with position 30 leaves 2 and throws.
            if (output.limit - output.position != 0) {
                throw IllegalStateException("Did not write as much data as expected.")
            }
            value = ByteString.LiteralByteString(codedBuilder.extra as ByteArray)
        } catch (e: IOException) {
            // An IOException from writeTo is rethrown unchecked, carrying the key's own message
            // for a ByteString target.
            throw RuntimeException(key.getSerializingExceptionMessage("ByteString"), e)
        }
        builder.copyOnWrite()
        KeyData.setValue(builder.instance as KeyData, value)
        val materialType = (source as KeyTypeManager).keyMaterialType()
        builder.copyOnWrite()
        KeyData.setKeyMaterialType(builder.instance as KeyData, materialType)
        builder.build() as KeyData
    } catch (e: InvalidProtocolBufferException) {
        throw GeneralSecurityException("Unexpected proto", e)
    }

    override fun construct(): Any {
        // Never returns an object: every call throws with the message held in source.
        throw JsonIOException(source as String)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(source: ImageDecoder.Source, width: Int, height: Int, options: Options): DrawableResource {
            // The listener receives the requested size and options. Any drawable other than
            // AnimatedImageDrawable is rejected with IOException rather than returned as a still
            // image.
            val drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            return DrawableResource(2, drawable)
        }

        @JvmStatic
        fun describeBitmap(width: Int, height: Int, config: Bitmap.Config?): String =
            StringBuilders.concat("[", width, "x", height, "], ").append(config).toString()
    }
}
