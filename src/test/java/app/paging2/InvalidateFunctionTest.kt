package app.paging2

import androidx.paging.LegacyPagingSource
import androidx.paging.PositionalDataSource
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InvalidateFunctionTest {

    private class Numbers : PositionalDataSource<Int>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Int>) =
            callback.onResult(listOf(1, 2, 3), 0)

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Int>) =
            callback.onResult(emptyList())
    }

    private fun legacySource() = LegacyPagingSource(Dispatchers.Unconfined, Numbers())

    @Test
    fun invalidatingTheDataSourceInvalidatesTheBoundPagingSource() {
        val source = legacySource()
        val watched = Numbers()
        watched.addInvalidatedCallback(InvalidateFunction(source, 0))

        watched.invalidate()

        assertTrue(source.invalid)
    }

    @Test
    fun anAdapterOfTheOtherModeRemovesTheRegisteredOne() {
        val source = legacySource()
        val watched = Numbers()
        watched.addInvalidatedCallback(InvalidateFunction(source, 0))

        watched.removeInvalidatedCallback(InvalidateFunction(source, 1))
        watched.invalidate()

        assertFalse(source.invalid)
    }

    @Test
    fun anAdapterBoundToAnotherSourceRemovesNothing() {
        val source = legacySource()
        val watched = Numbers()
        watched.addInvalidatedCallback(InvalidateFunction(source, 0))

        watched.removeInvalidatedCallback(InvalidateFunction(legacySource(), 0))
        watched.invalidate()

        assertTrue(source.invalid)
    }
}
