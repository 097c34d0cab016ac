package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertSame
import org.junit.Test

class DispatchedProviderTest {

    private class Numbers : PagingSource<Int, Int>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Int> = LoadResult.Page(listOf(1), null, null)
        override fun getRefreshKey(state: PagingState<Int, Int>): Int? = null
    }

    @Test
    fun eachCallHandsOutWhatTheFactoryMakes() {
        val made = mutableListOf<PagingSource<*, *>>()
        val provider = DispatchedProvider(Dispatchers.IO) { Numbers().also { made += it } }
        val first = provider()
        val second = provider()
        assertSame(made[0], first)
        assertSame(made[1], second)
    }

    @Test(expected = ClassCastException::class)
    fun factoryResultThatIsNoPagingSourceFails() {
        @Suppress("UNCHECKED_CAST")
        val wrong = { "not a source" } as () -> PagingSource<*, *>
        DispatchedProvider(Dispatchers.IO, wrong)()
    }
}
