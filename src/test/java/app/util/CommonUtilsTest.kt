/*
 * Pins down CommonUtils' helpers under Robolectric, calling each directly with fixed inputs and
 * asserting the exact results, messages and exception types. Failures go through fails, which
 * hands back the expected exception so its message or cause can be checked too. Tests that touch
 * shared state, the executor and Timber's trees, clean it up themselves: shutdown with
 * awaitTermination, and uprootAll in a finally block.
 */
package app.util

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.fragment.app.o0_2
import org.robolectric.RuntimeEnvironment
import com.fasterxml.jackson.core.JsonLocation
import com.fasterxml.jackson.databind.deser.std.JsonLocationInstantiator
import handler.EmptyStateHandler
import handler.ErrorStateHandler
import java.math.BigInteger
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import state.EmptyState
import state.ErrorState
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    /**
     * Returns the exception only if it is a T; any other Throwable is rethrown unchanged, and a
     * block that ends normally fails the test. T is reified so the is-check works at runtime.
     */
    private inline fun <reified T : Throwable> fails(block: () -> Unit): T {
        try {
            block()
        } catch (t: Throwable) {
            if (t is T) return t
            throw t
        }
        fail("expected " + T::class.java.simpleName)
        // JUnit's fail always throws; this throw never runs, but it gives the function an end the
        // compiler accepts without a T to return.
        throw AssertionError()
    }

    @Test
    fun listRules() {
        assertTrue(CommonUtils.isSingleNonNull(listOf("a")))
        // A single element that is null does not count, and neither do two elements.
        assertFalse(CommonUtils.isSingleNonNull(listOf(null)))
        assertFalse(CommonUtils.isSingleNonNull(listOf("a", "b")))
        assertTrue(CommonUtils.isEmptyOrSingle(emptyList()))
        // Null input is false here, while an empty list is true.
        assertFalse(CommonUtils.isEmptyOrSingle(null))
    }

    @Test
    fun loadStatesGetTheirHandlers() {
        assertTrue(CommonUtils.isErrorState(ErrorState(7)))
        assertTrue(CommonUtils.isEmptyState(EmptyState))
        assertTrue(CommonUtils.createHandler(EmptyState) is EmptyStateHandler)
        // The ErrorState's code, 7, is carried into the handler's error field.
        assertEquals(7, (CommonUtils.createHandler(ErrorState(7)) as ErrorStateHandler).error)
    }

    @Test
    fun timestampsBecomeEpochSeconds() {
        // The half second is dropped, not rounded, leaving whole epoch seconds; null input gives
        // null, but unparseable text gives 0 instead of throwing.
        assertEquals(1_700_000_000L, CommonUtils.parseTimestampSeconds("2023-11-14T22:13:20.5Z"))
        assertNull(CommonUtils.parseTimestampSeconds(null))
        assertEquals(0L, CommonUtils.parseTimestampSeconds("yesterday"))
    }

    @Test
    fun digitParsing() {
        // From offset 2 of x-12345678 the eight characters 12345678 are read; a non-digit among
        // the eight, as the a in 1234a678, gives -1.
        assertEquals(12345678, CommonUtils.parseDecimalPair(2, "x-12345678"))
        assertEquals(-1, CommonUtils.parseDecimalPair(0, "1234a678"))
        // The range 2 until 5 of ab907 is 907; the slash in 9/7 makes the result -1.
        assertEquals(907, CommonUtils.parseDigits("ab907", 2, 5))
        assertEquals(-1, CommonUtils.parseDigits("9/7", 0, 3))
        // The eight characters are read as hexadecimal, so 1234abcd becomes 0x1234abcd.
        assertEquals(0x1234abcdL, CommonUtils.parseSwarLong(0, "1234abcd"))
    }

    @Test
    fun idsMustFitInSixtyFourUnsignedBits() {
        // Sixteen f's is the largest unsigned 64-bit value and is accepted; one more, 2^64, is
        // rejected with a message quoting the input, and a negative value is rejected too.
        assertEquals(BigInteger("ffffffffffffffff", 16), CommonUtils.createIdFromString(16, "ffffffffffffffff"))
        assertTrue(fails<IllegalArgumentException> { CommonUtils.createIdFromString(16, "10000000000000000") }
            .message!!.contains("got: 10000000000000000"))
        fails<IllegalArgumentException> { CommonUtils.createIdFromString(10, "-1") }
    }

    @Test
    fun hexRoundTripAndBadInput() {
        // Upper-case input is accepted, but bytesToHex writes lower case; the byte -1 becomes ff.
        assertArrayEquals(byteArrayOf(0x0a, 0xff.toByte()), CommonUtils.hexToBytes("0aFF"))
        assertEquals("0aff", CommonUtils.bytesToHex(byteArrayOf(0x0a, -1)))
        // Length is checked before characters: abc fails on its odd length, while zz has even
        // length and fails as non-hexadecimal.
        assertEquals("Expected a string of even length", fails<IllegalArgumentException> { CommonUtils.hexToBytes("abc") }.message)
        assertEquals("input is not hexadecimal", fails<IllegalArgumentException> { CommonUtils.hexToBytes("zz") }.message)
    }

    @Test
    fun indexChecks() {
        // The end may equal the size; an end past the size is an index error, while a start after
        // the end is an argument error.
        CommonUtils.checkRangeBounds(0, 3, 3)
        fails<IndexOutOfBoundsException> { CommonUtils.checkRangeBounds(0, 4, 3) }
        fails<IllegalArgumentException> { CommonUtils.checkRangeBounds(2, 1, 3) }
        // An element index must be below the size, but a position index may equal it, so 3 of 3
        // fails here and passes on the next line.
        fails<IndexOutOfBoundsException> { CommonUtils.checkElementIndex(3, 3) }
        CommonUtils.checkPositionIndex(3, 3)
        // Only the first 2 elements are checked, and the message names the first null found, at
        // index 1.
        assertEquals("at index 1", fails<NullPointerException> { CommonUtils.checkNoNullElements(2, arrayOf("a", null, null)) }.message)
    }

    @Test
    fun onlyFatalThrowablesAreRethrown() {
        // An ordinary exception returns quietly. StackOverflowError is rethrown as is, and
        // InterruptedException comes back wrapped in a RuntimeException that has it as its cause.
        CommonUtils.rethrowIfFatal(IllegalStateException("handled by the caller"))
        fails<StackOverflowError> { CommonUtils.rethrowIfFatal(StackOverflowError()) }
        assertTrue(fails<RuntimeException> { CommonUtils.rethrowIfFatal(InterruptedException()) }.cause is InterruptedException)
    }

    @Test
    fun collectionFactoriesForExactJdkClassesOnly() {
        // Factories exist only for exact classes: ArrayList, HashMap and the shared empty set,
        // which comes back as the same instance, while JsonLocation maps to Jackson's
        // JsonLocationInstantiator. LinkedList and an anonymous ArrayList subclass get null.
        assertEquals(ArrayList<Any>(), CommonUtils.getCollectionFactory(ArrayList::class.java)!!.createUsingDefault(null))
        assertTrue(CommonUtils.getCollectionFactory(HashMap::class.java)!!.createUsingDefault(null) is HashMap<*, *>)
        assertSame(Collections.EMPTY_SET, CommonUtils.getCollectionFactory(Collections.EMPTY_SET.javaClass)!!.createUsingDefault(null))
        assertTrue(CommonUtils.getCollectionFactory(JsonLocation::class.java) is JsonLocationInstantiator)
        assertNull(CommonUtils.getCollectionFactory(java.util.LinkedList::class.java))
        assertNull(CommonUtils.getCollectionFactory(object : ArrayList<Any>() {}.javaClass))
    }

    @Test
    fun colors() {
        assertTrue(CommonUtils.isColorLight(Color.WHITE))
        assertFalse(CommonUtils.isColorLight(Color.BLACK))
        // Transparent is not light, even though black, which differs from it only in alpha, is
        // tested just above.
        assertFalse(CommonUtils.isColorLight(Color.TRANSPARENT))
        // Alpha 200 scaled by 128 comes out as 100, about half; the color channels are not
        // asserted.
        assertEquals(100, Color.alpha(CommonUtils.scaleAlpha(Color.argb(200, 1, 2, 3), 128)))
        // A fraction of 1 gives the third color and 0 gives the first.
        assertEquals(Color.RED, CommonUtils.blendWithAlpha(Color.BLUE, 1f, Color.RED))
        assertEquals(Color.BLUE, CommonUtils.blendWithAlpha(Color.BLUE, 0f, Color.RED))
    }

    @Test
    fun transparentVisibleViewCountsAsInvisible() {
        val view = View(RuntimeEnvironment.getApplication())
        // A visible view with alpha 0 reports INVISIBLE, and GONE wins over alpha.
        assertEquals(o0_2.VISIBLE, CommonUtils.toViewVisibility(view))
        view.alpha = 0f
        assertEquals(o0_2.INVISIBLE, CommonUtils.toViewVisibility(view))
        view.visibility = View.GONE
        assertEquals(o0_2.GONE, CommonUtils.toViewVisibility(view))
    }

    @Test
    fun namedExecutorRunsOnNamedThreadAndDropsWorkAfterShutdown() {
        val executor = CommonUtils.newNamedSingleThreadExecutor("upload")
        val ran = CountDownLatch(1)
        var name: String? = null
        executor.execute { name = Thread.currentThread().name; ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        // The thread is named after the given name followed by 1 for its first thread.
        assertEquals("upload1", name)
        executor.shutdown()
        // Work handed over after shutdown must not throw back into this call.
        executor.execute { fail("ran after shutdown") }
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
    }

    @Test
    fun defaultTreeSendsTimberLinesToTheLog() {
        // The count before planting is the baseline, and uprootAll in finally removes every tree
        // so later tests start without this one.
        val before = Timber.treeCount
        CommonUtils.plantDefaultTree()
        try {
            assertEquals(before + 1, Timber.treeCount)
            Timber.tag("Sync").w("retrying")
            // ShadowLog captures android.util.Log output, so the Timber tag, the WARN level and
            // the message must all arrive unchanged.
            assertTrue(ShadowLog.getLogsForTag("Sync").any { it.type == Log.WARN && it.msg == "retrying" })
        } finally {
            Timber.uprootAll()
        }
    }
}
