package app.paging

import android.os.Looper
import androidx.paging.PageKeyedDataSource
import app.state.ErrorState
import app.state.ResourceState
import app.state.SuccessState
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagingDataSourceTest {

    /** A page: its items, the total count and the next page's key. */
    data class Page(val items: List<String>, val total: Int, val next: String)

    private class Source(private val answer: (Int, String) -> ResourceState<Page>) : PagingDataSource<Page, String>() {
        val asked = mutableListOf<Pair<Int, String>>()
        override fun fetchPage(page: Int, query: String): Flow<ResourceState<Page>> {
            asked += page to query
            return flowOf(answer(page, query))
        }
        override fun parseData(resp: Page) = ArrayList(resp.items)
        override fun parseNextPage(resp: Page) = resp.next
        override fun totalount(resp: Page) = resp.total
    }

    private class Initial : PageKeyedDataSource.LoadInitialCallback<String, String>() {
        val done = CountDownLatch(1)
        var data: List<String>? = null
        var position = -1
        var total = -1
        var next: String? = "unset"
        override fun onResult(data: List<String>, position: Int, totalCount: Int, previousPageKey: String?, nextPageKey: String?) {
            this.data = data; this.position = position; total = totalCount; next = nextPageKey; done.countDown()
        }
        override fun onResult(data: List<String>, previousPageKey: String?, nextPageKey: String?) =
            onResult(data, 0, data.size, previousPageKey, nextPageKey)
    }

    private class After : PageKeyedDataSource.LoadCallback<String, String>() {
        val done = CountDownLatch(1)
        var data: List<String>? = null
        var key: String? = "unset"
        override fun onResult(data: List<String>, adjacentPageKey: String?) {
            this.data = data; key = adjacentPageKey; done.countDown()
        }
    }

    private fun idle() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstLoadAsksTwentyWithEmptyKeyAndReportsCountsAndNextKey() {
        val source = Source { _, _ -> SuccessState(Page(listOf("a", "b"), 5, "p2")) }
        val cb = Initial()
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(7, false), cb)
        assertTrue(cb.done.await(5, TimeUnit.SECONDS))
        idle()
        assertEquals(listOf(20 to ""), source.asked)
        assertEquals(listOf("a", "b"), cb.data)
        assertEquals(0, cb.position)
        assertEquals(5, cb.total)
        assertEquals("p2", cb.next)
        assertTrue(source.initialLiveData.value is SuccessState)
        assertTrue(source.rangeLiveData.value is SuccessState)
    }

    @Test
    fun blankNextKeyOrEmptyFirstPageEndsPaging() {
        val blank = Initial()
        Source { _, _ -> SuccessState(Page(listOf("a"), 1, " ")) }
            .loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), blank)
        val empty = Initial()
        Source { _, _ -> SuccessState(Page(emptyList(), 0, "p2")) }
            .loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), empty)
        assertTrue(blank.done.await(5, TimeUnit.SECONDS) && empty.done.await(5, TimeUnit.SECONDS))
        assertNull(blank.next)
        assertNull(empty.next)
    }

    @Test
    fun laterPageUsesKeyAndLoadSizeAndBlankNextKeyEnds() {
        val source = Source { _, key -> SuccessState(Page(listOf("c"), 3, if (key == "p2") "p3" else "")) }
        val more = After()
        source.loadAfter(PageKeyedDataSource.LoadParams("p2", 10), more)
        val last = After()
        source.loadAfter(PageKeyedDataSource.LoadParams("p3", 10), last)
        assertTrue(more.done.await(5, TimeUnit.SECONDS) && last.done.await(5, TimeUnit.SECONDS))
        assertTrue(source.asked.containsAll(listOf(10 to "p2", 10 to "p3")))
        assertEquals(listOf("c"), more.data)
        assertEquals("p3", more.key)
        assertNull(last.key)
    }

    @Test
    fun failedFirstLoadPostsTheErrorToBothStreamsAndNoPage() {
        val source = Source { _, _ -> ErrorState(Page(emptyList(), 0, ""), "server down", 503) }
        val cb = Initial()
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), cb)
        idle()
        val initial = source.initialLiveData.value as ErrorState
        val range = source.rangeLiveData.value as ErrorState
        assertEquals("server down", initial.message)
        assertEquals(503, initial.code)
        assertTrue(initial === range)
        assertEquals(1L, cb.done.count)
    }

    @Test
    fun invalidatedSourceFetchesNothing() {
        val source = Source { _, _ -> SuccessState(Page(listOf("a"), 1, "")) }
        source.invalidate()
        assertTrue(source.isInvalid)
        val cb = Initial()
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), cb)
        assertTrue(!cb.done.await(300, TimeUnit.MILLISECONDS))
        assertTrue(source.asked.isEmpty())
    }
}
