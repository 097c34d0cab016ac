/*
 * Turns a class's stream posts into pages of list rows for paging. The factory reads the class id
 * and the current streamType when create runs, builds a source with both fixed, and remembers that
 * source in pagingSource. A change to streamType therefore only takes effect on the next create.
 * Each source makes one API request per load and maps every post to a row.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import items.ExpandableItem
import items.StreamItem
import items.StreamListItem
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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

/**
 * Pages of a class's stream posts as list rows, numbered from 1; no class selected gives an empty
 * list. Announcements become [ExpandableItem]s, every other post a [StreamItem].
 */
class StreamsPagingSource(
    private val api: StreamsApi,
    private val classId: String?,
    private val streamType: StreamType,
) : PagingSource<Int, StreamListItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StreamListItem> {
        val page = params.key ?: 1
        // With no class selected (a null or empty id) the result is an empty page with no keys, so
        // paging stops without making a request.
        if (classId.isNullOrEmpty()) return LoadResult.Page(emptyList(), null, null)
        return try {
            val response = api.getPosts(classId, streamType.key, page)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                // A failed status or an empty body becomes an IOException naming the status code,
                // such as "HTTP 500". IOExceptions thrown by the call are caught below and become
                // errors too.
                LoadResult.Error(IOException("HTTP ${response.code()}"))
            } else {
                LoadResult.Page(
                    data = body.data.orEmpty().map { it.toListItem() },
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = body.nextPage,
                )
            }
        } catch (e: IOException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, StreamListItem>): Int? = null
}

/**
 * Only the exact type "announcement" becomes an expandable row. Missing texts and lists become
 * empty, and a due date that can't be parsed becomes null.
 */
private fun StreamPostDTO.toListItem(): StreamListItem = when (type) {
    ANNOUNCEMENT -> ExpandableItem(
        id = id,
        description = body.orEmpty(),
        attachments = attachments.orEmpty(),
    )
    else -> StreamItem(
        id = id,
        title = title.orEmpty(),
        description = body.orEmpty(),
        attachments = attachments.orEmpty(),
        googleClassroomUrl = googleClassroomUrl.orEmpty(),
        dueDate = dueDate?.let(::parseIsoDate),
    )
}

private const val ANNOUNCEMENT = "announcement"

/** An ISO-8601 date-time with a zone (2024-05-01T15:00:00Z); null when it can't be read. */
private fun parseIsoDate(text: String): Date? = try {
    // The pattern needs whole seconds followed by an offset or Z. Text with a fraction of a second
    // fails to parse and gives null. Locale.US keeps the expected digits and symbols fixed
    // whatever the device locale.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(text)
} catch (e: ParseException) {
    null
}
