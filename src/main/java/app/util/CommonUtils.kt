/*
 * Static helpers, exposed to Java through @JvmStatic, for null-safe number and list checks, theme
 * attribute and color lookups, index validation, hex and digit parsing, DOM-style tree traversal,
 * executor setup and a small Compose row. The enclosing abstract class also declares operations
 * that each subclass must supply for linking waiter nodes and compare-and-set updates on a
 * FutureBase. The theme helpers share one path: resolveThemeAttribute resolves with references
 * followed, and callers either fall back to a default or go through getRequiredThemeAttribute,
 * which throws when the theme lacks the attribute. Shared state is touched in a few places:
 * plantDefaultTree updates the tree registry under its list's lock, isColorLight reuses a
 * per-thread scratch array, and newNamedSingleThreadExecutor registers a JVM shutdown hook.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.o0_2

import androidx.core.content.ContextCompat as ColorResolver
import androidx.core.graphics.ColorUtils
import dom.TreeNode
import executor.ShutdownTask
import factories.ArrayListFactory
import factories.ConstantFactory
import factories.HashMapFactory
import factories.LinkedHashMapFactory
import future.FutureBase
import future.ListenerNode
import future.WaiterNode
import graphics.ColorPicker
import handler.EmptyStateHandler
import handler.ErrorStateHandler
import handler.StateHandler
import com.fasterxml.jackson.databind.deser.ValueInstantiator as ValueFactory
import com.fasterxml.jackson.databind.deser.std.JsonLocationInstantiator as SourceLocationFactory
import logging.AppLogger
import logging.LoggerTree
import com.fasterxml.jackson.core.JsonLocation as SourceLocation
import java.math.BigInteger as LargeNumber
import numeric.NumberBounds
import state.EmptyState
import state.ErrorState
import state.LoadState
import traversal.TreeVisitor
import timber.log.Timber.Tree as LogTree
import trees.TreeRegistry
import org.jsoup.helper.Validate as Checks

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import kotlin.math.pow

abstract class CommonUtils {

    open fun reset() {}

    open fun isActive(): Boolean {
        return false
    }

    /**
     * These abstract members have no base behavior, so every concrete subclass must implement all
     * of them, including the three Boolean compare-and-set operations on a FutureBase.
     */
    abstract fun setNext(waiter: WaiterNode?, next: WaiterNode?)

    abstract fun setThread(waiter: WaiterNode?, thread: Thread?)

    abstract fun begin()

    abstract fun finish()

    abstract fun compareAndSetListeners(future: FutureBase?, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun compareAndSetValue(future: FutureBase?, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: FutureBase?, expect: WaiterNode?, update: WaiterNode?): Boolean

    companion object {

        /** True when [text] holds more than blanks. */
        @JvmStatic
        fun hasText(text: String?): Boolean = !text.isNullOrBlank()

        /**
         * True only for a list of exactly one element that is itself non-null; null, empty, [null]
         * and longer lists all give false.
         */
        @JvmStatic
        fun isSingleNonNull(list: List<Any?>?): Boolean {
            return list?.takeIf { it.size == 1 }?.get(0) != null
        }

        @JvmStatic
        fun isEmptyOrSingle(list: List<Any?>?): Boolean {
            // A null list gives false, since the first branch rejects it and the null-safe isEmpty
            // compares as null, not true; [null] also gives false.
            return when {
                isSingleNonNull(list) -> true
                list?.isEmpty() == true -> true
                else -> false
            }
        }

        @JvmStatic
        fun isErrorState(state: LoadState): Boolean {
            return state is ErrorState
        }

        @JvmStatic
        fun isEmptyState(state: LoadState): Boolean {
            return state is EmptyState
        }

        @JvmStatic
        fun blendWithAlpha(start: Int, alpha: Float, end: Int): Int {
            // Scales end's own alpha by the alpha factor and draws it over start; with end fully
            // opaque and alpha 0.5, its alpha becomes round(127.5) = 128 before compositing.
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(end, Math.round(Color.alpha(end) * alpha)),
                start
            )
        }

        @JvmStatic
        fun intOrZero(value: Int?): Int {
            return value ?: 0
        }

        /** The value, or 0 when there is none; the same as [intOrZero]. */
        @JvmStatic
        fun orZero(value: Int?): Int = intOrZero(value)

        /** Whether [number] is unset or above zero. */
        @JvmStatic
        fun isPositiveOrNull(number: Int?): Boolean {
            return number == null || number > 0
        }

        /**
         * Null is read as 0, so both null and 0 give true.
         */
        @JvmStatic
        fun isZeroOrNull(number: Int?): Boolean {
            return intOrZero(number) == 0
        }

        @JvmStatic
        fun isPositive(number: Int?): Boolean {
            // Unlike isPositiveOrNull, null gives false here because it is read as 0.
            return intOrZero(number) > 0
        }

        @JvmStatic
        fun longOrZero(value: Long?): Long {
            return value ?: 0L
        }

        @JvmStatic
        fun isPositiveLong(number: Long?): Boolean {
            return longOrZero(number) > 0
        }

        @JvmStatic
        fun resolveThemeAttribute(context: Context, @AttrRes resId: Int): TypedValue? {
            // Passing true makes the theme follow attribute references, so resourceId is set when
            // the attribute points at a resource.
            val tv = TypedValue()
            return if (context.theme.resolveAttribute(resId, tv, true)) tv else null
        }

        @JvmStatic
        fun resolveThemeBoolean(
            context: Context, @AttrRes
            resId: Int,
            defaultValue: Boolean
        ): Boolean {
            val tv = resolveThemeAttribute(context, resId)
            // Only a value typed as a boolean counts; any other type, or an unresolved attribute,
            // yields defaultValue.
            return if (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) tv.data != 0 else defaultValue
        }

        @JvmStatic
        fun resolveThemeValueOrDefault(
            context: Context,
            @AttrRes attributeResourceId: Int,
            @ColorInt defaultValue: Int
        ): Int {
            val a = resolveThemeAttribute(context, attributeResourceId)
            // A nonzero resourceId means the attribute points at a color resource, loaded through
            // ContextCompat; otherwise the raw data is used as the color.
            return a?.let { (if (it.resourceId != 0) ColorResolver.getColor(context, it.resourceId) else it.data) }
                ?: defaultValue
        }

        @JvmStatic
        fun resolveThemeValue(
            @AttrRes attributeResourceId: Int,
            context: Context,
            attributeName: String?
        ): Int {
            // Same color choice as resolveThemeValueOrDefault, but a missing attribute throws
            // instead of falling back.
            val typedValue = getRequiredThemeAttribute(attributeResourceId, context, attributeName)
            return if (typedValue.resourceId != 0)
                ColorResolver.getColor(context, typedValue.resourceId)
            else
                typedValue.data
        }

        @JvmStatic
        fun resolveViewThemeValue(@AttrRes attributeResourceId: Int, view: View): Int {
            val context = view.context
            // The view's canonical class name stands in as the name shown in the error when the
            // attribute is missing.
            val typedValue =
                getRequiredThemeAttribute(attributeResourceId, view.context, view::class.java.canonicalName)

            return if (typedValue.resourceId != 0)
                ColorResolver.getColor(context, typedValue.resourceId)
            else
                typedValue.data
        }

        @JvmStatic
        fun getRequiredThemeAttribute(
            @AttrRes attributeResourceId: Int,
            context: Context,
            attributeName: String?
        ): TypedValue {
            // The message names the caller-supplied name and the attribute's resource name, and
            // tells the user to set it or inherit from a Material Components theme.
            return resolveThemeAttribute(context, attributeResourceId)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        attributeName,
                        context.resources.getResourceName(attributeResourceId)
                    )
                )
        }

        @JvmStatic
        fun rethrowIfFatal(t: Throwable) {
            // Only the listed throwables are rethrown; anything else returns normally, so callers
            // can keep handling it.
            when (t) {
                is VirtualMachineError, is ThreadDeath, is InterruptedException, is ClassCircularityError, is ClassFormatError, is IncompatibleClassChangeError, is BootstrapMethodError, is VerifyError -> {
                    if (t is Error) {
                        throw t
                    }
                    if (t is RuntimeException) {
                        throw t
                    }
                    // InterruptedException is the only listed type that is neither an Error nor a
                    // RuntimeException, so it is the one that ends up wrapped.
                    throw RuntimeException(t)
                }
            }
        }

        @JvmStatic
        fun createHandler(
            state: LoadState,
            ): StateHandler {
            // The when has no else branch, so it compiles only because LoadState has exactly these
            // two subtypes; adding a subtype requires a new branch here.
            return when (state) {
                is EmptyState -> EmptyStateHandler()
                is ErrorState -> ErrorStateHandler(
                    state.error,
                )
            }
        }

        @JvmStatic
        fun parseTimestampSeconds(timestamp: String?): Long? {
            // A null timestamp returns null, while a string that fails to parse returns 0, so
            // callers can tell "absent" from "bad".
            return timestamp?.let {
                try {
                    // A new formatter is built on each call because SimpleDateFormat keeps mutable
                    // parse state; the literal Z plus the UTC zone makes the parsed instant UTC.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'")
                    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    simpleDateFormat.parse(it)?.let {
                        date -> date.time / 1000
                    } ?: 0L

                } catch (e: ParseException) {
                    // Milliseconds are divided by 1000, truncating to whole seconds.
                    0L
                }
            }
        }

        @JvmStatic
        fun traverseDepthFirst(visitor: TreeVisitor, root: TreeNode?) {
            // Validate.notNull throws on a null root, so the loop never starts with nothing to
            // visit.
            Checks.notNull(root)
            var node = root
            var depth = 0

            // Root is at depth 0 and each step down adds 1; the loop walks iteratively, so deep
            // trees do not grow the call stack.
            while (node != null) {
                val parent = node.parent
                val parentSize = parent?.childCount() ?: 0
                val next = node.nextSibling()

                // Parent, its child count and the next sibling are captured before the visit
                // because the visitor may detach or replace the node.
                visitor.enter(node, depth)

                if (parent != null && node.parent == null) {
                    // The node was detached while being visited
                    if (parentSize != parent.childCount()) {
                        if (next == null) {
                            depth--
                            node = parent
                            continue
                        }
                        node = next
                        continue
                    }
                    // The node was replaced in place
                    node = parent.childAt(node.siblingIndex)
                }

                // Descends first into the first child before any exit call, giving enter in
                // pre-order and exit in post-order.
                if (node.childCount() > 0) {
                    node = node.childAt(0)
                    depth++
                    continue
                }

                // Backtrack to find the next unvisited node
                while (node!!.nextSibling() == null && depth > 0) {
                    // Each ancestor that is the last child on its level is exited while climbing,
                    // stopping at depth 0 so the walk never leaves the starting subtree.
                    visitor.exit(node, depth)
                    node = node.parent!!
                    depth--
                }

                // Exits the node whose next sibling, if any, is visited next.
                visitor.exit(node, depth)

                // Reaching root again after its exit ends the walk, even if root has siblings.
                if (node === root) {
                    // If the traversal has completed, return
                    break
                }

                node = node.nextSibling()
            }
        }

        @JvmStatic
        fun parseDecimalPair(pos: Int, str: CharSequence): Int {
            // Read 8 uint16_t
            val first = (str[pos + 0].code.toLong() shl 0
                    or (str[pos + 1].code.toLong() shl 16)
                    or (str[pos + 2].code.toLong() shl 32)
                    or (str[pos + 3].code.toLong() shl 48)
                    )
            // Eight chars from pos are packed four per Long, one char per 16-bit lane with the
            // first char in the lowest lane; the caller must guarantee pos + 7 is in range.
            val second = (str[pos + 4].code.toLong() shl 0
                    or (str[pos + 5].code.toLong() shl 16)
                    or (str[pos + 6].code.toLong() shl 32)
                    or (str[pos + 7].code.toLong() shl 48)
                    )
            // Subtracting the per-lane offset turns each char into its digit value; the check
            // below then rejects any lane that falls outside the mask.
            val firstDigits = first - 0x0030003000300030L
            val secondDigits = second - 0x0030003000300030L
            val m = 0x007f007f007f007fL

            // Any char outside '0'..'9' leaves bits set outside the mask
            if (((second + 0x0046004600460046L) or secondDigits or (first + 0x0046004600460046L) or firstDigits) and m.inv() != 0L) {
                return -1
            }

            // The multiply and shift fold the four lanes of each half into one number, so hi and
            // lo each hold a four-digit group.
            val hi = ((firstDigits * 0x03e80064000a0001L) ushr 48).toInt()
            val lo = ((secondDigits * 0x03e80064000a0001L) ushr 48).toInt()

            // Joins the two groups, so eight digits give one value; for example hi = 1234 and lo =
            // 5678 give 12345678; any non-digit returns -1 earlier.
            return hi * 10000 + lo
        }

        @JvmStatic
        fun parseSwarLong(pos: Int, str: CharSequence): Long {
            // Packs the chars the other way round, first char in the highest lane, decodes each
            // group of four, and puts the first group above the second by shifting 16 bits.
            val first = (((str[pos + 0].code.toLong() shl 48)
                    or (str[pos + 1].code.toLong() shl 32)
                    or (str[pos + 2].code.toLong() shl 16)
                    or (str[pos + 3].code.toLong())).let { decodeSwarWord(it) } shl 16
                    or decodeSwarWord(
                (str[pos + 4].code.toLong() shl 48)
                        or (str[pos + 5].code.toLong() shl 32)
                        or (str[pos + 6].code.toLong() shl 16)
                        or (str[pos + 7].code.toLong())
            ))

            // When either group fails, decodeSwarWord's -1 makes this result negative: a failed
            // first group sets the high bits, and a failed second one sets all bits.
            return first
        }

        @JvmStatic
        fun decodeSwarWord(m: Long): Long {
            // Only the top bit of each 16-bit lane is kept by this mask, letting a per-lane test
            // be read from one bit.
            val highBits = 0x8000800080008000uL.toLong()
            val part = m - 0x0030003000300030L
            // High bit of each lane is set for chars above '9'
            val part2 = (m + 0x7fc67fc67fc67fc6L) and highBits
            val part3 = (m + 0x7f9f7f9f7f9f7f9fL) and highBits and ((0x7fff7fff7fff7fffL xor part) + 0x0037003700370037L)

            // The two lane tests must agree in every lane; any mismatch rejects the whole group
            // with -1.
            if (part2 != part3) {
                return -1
            }

            // Expands each lane's flag bit into a full 16-bit lane mask, which selects between the
            // two per-lane adjustments below.
            val part4 = (part2 ushr 15) * 65535L
            val part5 = (part4.inv() and part) or (part - (part4 and 0x0027002700270027L))
            // These shifts and the final mask gather the lanes' low bits into a single 16-bit
            // value.
            val result = part5 or (part5 ushr 12)

            return (result
                    or (result ushr 24)) and 0xffff
        }

        @JvmStatic
        fun parseDigits(str: CharSequence, start: Int, end: Int): Int {
            var value = 0
            var allDigits = true
            // Every char is folded in even after a non-digit, and the -1 is decided once at the
            // end; an empty range returns 0.
            for (i in start until end) {
                val c = str[i]
                allDigits = allDigits and isAsciiDigit(c)
                value = value * 10 + (c.code - 48)
            }
            return if (!allDigits) -1 else value
        }

        @JvmStatic
        fun isAsciiDigit(c: Char): Boolean {
            // Chars below '0' wrap to a large unsigned value when turned into a Char, so one
            // comparison with '\n' (10) checks both bounds; '/' (47) gives 0xFFFF and fails.
            return (c.code - 48).toChar() < '\n'
        }

        @JvmStatic
        fun createIdFromString(radix: Int, string: String): LargeNumber {
            // The BigInteger constructor throws NumberFormatException for digits invalid in the
            // radix, before the range check runs.
            val id = LargeNumber(string, radix)
            // The bounds come from NumberBounds; a value outside them throws
            // IllegalArgumentException quoting the input string.
            require(!(id < NumberBounds.MIN_ID || id > NumberBounds.MAX_ID)) {
                "ID out of range, must be between 0 and 2^64-1, got: $string"
            }
            return id
        }


        @JvmStatic
        fun writeIntBigEndian(array: ByteArray, i: Int, value: Int) {
            // Writes four bytes, most significant first, so 0x01020304 at i becomes 01 02 03 04;
            // the array needs room through i + 3.
            array[i] = (value ushr 24).toByte()
            array[i + 1] = (value ushr 16).toByte()
            array[i + 2] = (value ushr 8).toByte()
            array[i + 3] = value.toByte()
        }

        @JvmStatic
        fun checkNoNullElements(count: Int, inputs: Array<Any?>) {
            // Only the first count entries are checked; the message gives the index of the first
            // null found.
            for (index in 0 until count) {
                inputs[index] ?: throw NullPointerException("at index $index")
            }
        }

        @JvmStatic
        fun safeEquals(a: String?, b: Any?): Boolean {
            // Identity covers both-null and same-instance; otherwise String equality applies, so a
            // non-String b gives false.
            return a === b || (a != null && a == b)
        }

        /**
         * Byte is signed, so continuation bytes 0x80 to 0xBF are -128 to -65; anything above -65
         * is ASCII or a multi-byte lead.
         */
        @JvmStatic
        fun isUtf8LeadByte(value: Byte): Boolean {
            // Any lead byte that's not continuation byte is treated as a lead byte.
            return value > -65
        }

        @JvmStatic
        fun isNotEmpty(str: String?): Boolean {
            // Counts any char, blanks included, so "  " is not empty here although hasText rejects
            // it.
            return str?.let { it.length > 0 } ?: false
        }


        @JvmStatic
        fun toViewVisibility(view: View): o0_2 {
            // A fully transparent view that is nominally visible maps to INVISIBLE before the
            // visibility flag is consulted.
            return if (view.alpha == 0.0f && view.visibility == View.VISIBLE) {
                o0_2.INVISIBLE
            } else {
                when (view.visibility) {
                    View.VISIBLE -> o0_2.VISIBLE
                    View.INVISIBLE -> o0_2.INVISIBLE
                    View.GONE -> o0_2.GONE
                    else -> throw IllegalArgumentException("Unknown visibility ${view.visibility}")
                }
            }
        }

        @JvmStatic
        fun newNamedSingleThreadExecutor(name: String): ExecutorService {
            // Thread names are the given name plus a counter starting at 1, so replacement threads
            // get name2, name3 and so on.
            val threadCount = AtomicLong(1)
            val threadFactory = ThreadFactory { runnable ->
                val thread = Thread(runnable, name + threadCount.getAndIncrement())
                thread
            }

            // One core and one max thread with an unbounded queue run tasks strictly in order; the
            // wrapper hides the pool so callers cannot reconfigure it.
            val executor: ExecutorService =
                Executors.unconfigurableExecutorService(
                    ThreadPoolExecutor(
                        1, 1,
                        0L, TimeUnit.MILLISECONDS,
                        LinkedBlockingQueue(),
                        threadFactory,
                        ThreadPoolExecutor.DiscardPolicy()
                    )
                )

            // Add shutdown hook to gracefully shut down the executor
            val shutdown = ShutdownTask(name, executor, TimeUnit.SECONDS)

            // The hook runs ShutdownTask on JVM exit, which takes the executor and the seconds
            // unit along with the name.
            Runtime.getRuntime().addShutdownHook(Thread(shutdown, "Crashlytics Shutdown Hook for $name"))

            return executor
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indices are 0 to size - 1, so an empty list rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Positions may equal size, such as an insertion point at the end.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so from 3, to 9 with size 5 gives
            // IndexOutOfBoundsException even though from is below to.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            // An empty range with from equal to to passes.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun scaleAlpha(color: Int, factor: Int): Int {
            // factor acts as a 0 to 255 fraction with integer division; alpha 200 with factor 128
            // gives 25600 / 255 = 100.
            val alpha = Color.alpha(color) * factor / 255
            return ColorUtils.setAlphaComponent(color, alpha)
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // Odd-length input is rejected up front, because each byte needs two chars.
            require(!(hex.length % 2 != 0)) {
                "Expected a string of even length"
            }
            val out = ByteArray(hex.length / 2)
            for (i in out.indices) {
                // Character.digit accepts both cases, so "0aFF" decodes to bytes 0x0A and 0xFF (-1
                // as a Byte).
                val high = Character.digit(hex[i * 2], 16)
                val low = Character.digit(hex[i * 2 + 1], 16)
                require(!(high == -1 || low == -1)) {
                    "input is not hexadecimal"
                }
                // High nibble times 16 plus low nibble; values above 127 wrap to negative Byte
                // values.
                out[i] = (high * 16 + low).toByte()
            }
            return out
        }

        @JvmStatic
        fun urlDecodeUtf8(str: String): String {
            return try {
                // URLDecoder turns '+' into a space and %XX into bytes read as UTF-8; malformed
                // escapes throw IllegalArgumentException, which is not caught here.
                URLDecoder.decode(str, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                str
            }
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val hex = CharArray(bytes.size * 2)
            var j = 0
            for (b in bytes) {
                // Masking with 0xff undoes sign extension, so byte -1 becomes 255 and prints as
                // "ff".
                val v: Int = b.toInt() and 0xff
                hex[j++] = HEX_VALUES[v / 16]
                hex[j++] = HEX_VALUES[v % 16]
            }
            return String(hex)
        }

        private val HEX_VALUES = "0123456789abcdef".toCharArray()


        @JvmStatic
        fun getCollectionFactory(collectionClass: Class<*>): ValueFactory? {
            // JsonLocation gets its own instantiator before any collection check.
            if (collectionClass == SourceLocation::class.java) {
                return SourceLocationFactory()
            }
            // Collections match by exact class only, so a subclass of ArrayList gets null.
            if (Collection::class.java.isAssignableFrom(collectionClass)) {
                return when (collectionClass) {
                    ArrayList::class.java -> ArrayListFactory.INSTANCE
                    Collections.EMPTY_SET.javaClass -> ConstantFactory(Collections.EMPTY_SET)
                    Collections.EMPTY_LIST.javaClass -> ConstantFactory( Collections.EMPTY_LIST)
                    else -> null
                }
            }
            // Maps follow the same exact-class rule, and the empty constants get a ConstantFactory
            // built per call that returns the shared instance.
            if (Map::class.java.isAssignableFrom(collectionClass)) {
                return when (collectionClass) {
                    LinkedHashMap::class.java -> LinkedHashMapFactory.INSTANCE
                    HashMap::class.java -> HashMapFactory.INSTANCE
                    Collections.EMPTY_MAP.javaClass -> ConstantFactory(Collections.EMPTY_MAP)
                    else -> null
                }
            }
            return null
        }

        @JvmStatic
        fun plantDefaultTree() {
            val tree = LoggerTree(AppLogger.DEFAULT)
            val forest: LogTree = TreeRegistry.forest
            // Rejects planting the registry's own forest tree into itself.
            require(tree !== forest) { "Cannot plant Timber into itself." }
            val trees = TreeRegistry.trees
            // The list is changed and the array snapshot rebuilt under the same lock, so readers
            // of treeArray see a consistent copy without locking.
            synchronized(trees) {
                trees.add(tree)
                TreeRegistry.treeArray = trees.toTypedArray()
            }
        }

        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            // Transparent is treated as not light without computing anything.
            if (color != Color.TRANSPARENT) {
                // The scratch array is created once per thread and reused, avoiding an allocation
                // on each call.
                val threadLocalTemporaryDoubles = ColorPicker.TEMP_ARRAY
                var tmp = threadLocalTemporaryDoubles.get()
                if (tmp == null) {
                    tmp = DoubleArray(3)
                    threadLocalTemporaryDoubles.set(tmp)
                }
                rgbToXyz(Color.red(color), Color.green(color), Color.blue(color), tmp)
                // Y is luminance scaled 0 to 100, so the color counts as light above 50; white
                // gives 100 and black gives 0.
                if (tmp[1] / 100 > 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        private fun rgbToXyz(r: Int, g: Int, b: Int, outXyz: DoubleArray) {
            require(outXyz.size == 3) { "outXyz must have a length of 3." }
            // Channels are normalized to 0 to 1 before sRGB linearization.
            val sr: Double = r / 255.0
            val sg: Double = g / 255.0
            val sb: Double = b / 255.0
            // Below 0.04045 the sRGB curve is linear; above it the gamma formula applies.
            val rl: Double =
                if (sr < 0.04045) sr / 12.92 else ((sr + 0.055) / 1.055).pow(2.4)
            val gl: Double =
                if (sg < 0.04045) sg / 12.92 else ((sg + 0.055) / 1.055).pow(2.4)
            val bl: Double =
                if (sb < 0.04045) sb / 12.92 else ((sb + 0.055) / 1.055).pow(2.4)
            // Standard sRGB-to-XYZ matrix; outputs are scaled by 100 below so Y for white is 100.
            val x = 0.4124 * rl + 0.3576 * gl + 0.1805 * bl
            val y = 0.2126 * rl + 0.7152 * gl + 0.0722 * bl
            val z = 0.0193 * rl + 0.1192 * gl + 0.9505 * bl
            outXyz[0] = x * 100
            outXyz[1] = y * 100
            outXyz[2] = z * 100
        }

        @JvmStatic
        @Composable
        fun TitledRadioRow(
            checked: Boolean,
            title: String,
            label: String,
            modifier: Modifier = Modifier,
            onClick: () -> Unit,
        ) {
            // Only the radio button handles clicks, not the row; the title is bold above the
            // label, and both are centered vertically beside the button.
            Row(modifier = modifier) {
                RadioButton(selected = checked, onClick = onClick)
                Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                    Text(title, fontWeight = FontWeight.Bold)
                    Text(label)
                }
            }
        }
    }
}
