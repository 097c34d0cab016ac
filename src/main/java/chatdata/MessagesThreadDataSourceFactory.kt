/*
 * Hands the paged list a new page-keyed source each time it is asked, bound to the thread id set
 * at that moment. It publishes the newest source so the screen can watch its load states and call
 * retry. Each source fetches pages by token on its own IO scope and holds the paging thread until
 * the service answers. It maps every attachment through item and keeps the failed load so that
 * retry can run it again.
 */
package chatdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.chat.thread.ThreadMappers
import chatdata.ChatDtoMappers.toAttachment
import com.branelor.attachments.provider.domain.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import repository.DataRepository
import resource.ResourceState

/**
 * Builds the data sources of a thread's attachments (the files sent in it), page by page from the
 * messages service. Setting [chatThreadId] (also [threadId]) and invalidating [dataSource] reloads
 * from the first page. Its items are the attachments screen's ([mappers].toAttachmentUI); the thread
 * details screen's factory ([datasource.ThreadInfoDataSourceFactory]) keeps the domain attachments.
 */
open class MessagesThreadDataSourceFactory(
    private val repository: DataRepository,
    private val mappers: ThreadMappers,
) : DataSource.Factory<String, Any>() {

    /** An attachment as this list's screen shows it. */
    protected open fun item(attachment: Attachment): Any = mappers.toAttachmentUI(attachment)

    /**
     * Read only when create runs, so a new id takes effect once the current source is invalidated.
     */
    var chatThreadId: String = ""

    /** The same thread id, under the name the thread details screen reads. */
    var threadId: String
        get() = chatThreadId
        set(value) { chatThreadId = value }

    /** The current data source; null before the first page is asked for. */
    var dataSource: AttachmentsDataSource? = null
        private set

    val dataSourceLiveData = MutableLiveData<AttachmentsDataSource>()
    val sourceLiveData: LiveData<AttachmentsDataSource> get() = dataSourceLiveData

    override fun create(): DataSource<String, Any> {
        val source = AttachmentsDataSource(repository, chatThreadId, ::item)
        dataSource = source
        // postValue lets create run off the main thread; if several sources are made quickly,
        // observers may see only the latest.
        dataSourceLiveData.postValue(source)
        return source
    }

    /** One thread's attachments, keyed by the service's page tokens. */
    class AttachmentsDataSource(
        private val repository: DataRepository,
        private val threadId: String,
        private val item: (Attachment) -> Any,
    ) : androidx.paging.PageKeyedDataSource<String, Any>() {

        /**
         * SupervisorJob keeps one failed child from cancelling the scope, so retry can still
         * launch after an error.
         */
        val scope = CoroutineScope(SupervisorJob() + repository.dispatchers.io)
        val resourceState = MutableLiveData<ResourceState>()
        val refreshState = MutableLiveData<ResourceState>()
        /**
         * Holds the last failed load until a later success or a retry clears it.
         */
        private var retryAction: (() -> Unit)? = null

        override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Any>) {
            refreshState.postValue(ResourceState.LOADING)
            // The first page has no previous key and reports into refreshState as well as
            // resourceState.
            load(null, params.requestedLoadSize, { list, next -> callback.onResult(list, null, next) },
                { retryAction = { loadInitial(params, callback) } }, refreshState)
        }

        override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Any>) {
            load(params.key, params.requestedLoadSize, { list, next -> callback.onResult(list, next) },
                { retryAction = { loadAfter(params, callback) } }, null)
        }

        override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Any>) {
            // Pages are only loaded forwards from the first.
        }

        private fun load(
            token: String?,
            size: Int,
            onPage: (List<Any>, String?) -> Unit,
            onError: () -> Unit,
            extraState: MutableLiveData<ResourceState>?,
        ) {
            resourceState.postValue(ResourceState.LOADING)
            // An empty thread id, such as before any thread is set, yields one empty last page
            // without calling the service.
            if (threadId.isEmpty()) {
                onPage(emptyList(), null)
                resourceState.postValue(ResourceState.LOADED)
                extraState?.postValue(ResourceState.LOADED)
                return
            }
            // Paged-list loads already run on a background executor, so the call waits here.
            runBlocking(scope.coroutineContext) {
                try {
                    // A null token asks for the first page; size is the requested load size.
                    val page = repository.api.getAttachments(threadId, token, size)
                    retryAction = null
                    // An empty next token ends the list just as a missing one does, so no further
                    // loadAfter follows.
                    onPage(page.attachments.orEmpty().map { item(it.toAttachment()) }, page.nextPageToken?.takeIf { it.isNotEmpty() })
                    resourceState.postValue(ResourceState.LOADED)
                    extraState?.postValue(ResourceState.LOADED)
                } catch (e: Exception) {
                    // onError stores a closure that calls the same load method again with the
                    // original params and callback.
                    onError()
                    resourceState.postValue(ResourceState(e))
                    extraState?.postValue(ResourceState(e))
                }
            }
        }

        /** Loads the page that failed again. */
        fun retry() {
            // Clearing first means a second retry, made before the relaunched load finishes, does
            // nothing.
            val action = retryAction ?: return
            retryAction = null
            scope.launch { action() }
        }

        /**
         * Cancels running loads but leaves the scope usable for later ones.
         */
        fun cancelJobs() = scope.coroutineContext.cancelChildren()
    }
}
