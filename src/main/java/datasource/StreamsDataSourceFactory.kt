package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import models.StreamType
import streamsapi.StreamPostDTO
import streamsapi.StreamsApi

/**
 * Builds the paging source of the current class's stream for [streamType]; keeps the last source
 * so a reset can invalidate it. [classId] gives the selected class's id (null: none selected).
 */
class StreamsDataSourceFactory(
    private val api: StreamsApi,
    private val classId: () -> String?,
) {
    var streamType: StreamType = StreamType.ALL_POSTS
    var pagingSource: StreamsPagingSource? = null

    fun create(): StreamsPagingSource =
        StreamsPagingSource(api, classId(), streamType).also { pagingSource = it }
}

/** Pages of a class's stream posts, numbered from 1; no class selected gives an empty list. */
class StreamsPagingSource(
    private val api: StreamsApi,
    private val classId: String?,
    private val streamType: StreamType,
) : PagingSource<Int, StreamPostDTO>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StreamPostDTO> {
        val page = params.key ?: 1
        if (classId.isNullOrEmpty()) return LoadResult.Page(emptyList(), null, null)
        return try {
            val response = api.getPosts(classId, streamType.key, page)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                LoadResult.Error(IOException("HTTP ${response.code()}"))
            } else {
                LoadResult.Page(
                    data = body.data.orEmpty(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = body.nextPage,
                )
            }
        } catch (e: IOException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, StreamPostDTO>): Int? = null
}
