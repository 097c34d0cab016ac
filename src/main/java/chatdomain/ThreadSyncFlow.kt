/*
 * Both use cases reach the service through the feed factory's repository and its IO dispatcher.
 * They turn failures into values instead of throwing: the thread load wraps errors in
 * ChatThreadFailed, and the banner flow emits false.
 */
package chatdomain

import chatdata.ChatDtoMappers.toChatThreadData
import chatresult.ChatThreadFailed
import chatresult.ChatThreadLoaded
import chatresult.ChatThreadResult
import factories.CombinedFeedDataSourceFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Two chat use cases over the messages service, merged into one class and told apart by [id]:
 * 0 loads one thread ([invoke] with a thread id; GetChatThreadUseCase), 1 tells whether the
 * translate banner is still to be shown ([invoke] without arguments;
 * FetchTranslateBannerDismissedUseCase).
 */
class ThreadSyncFlow(
    private val source: CombinedFeedDataSourceFactory,
    val id: Int,
) {
    /**
     * Read through the factory on every access rather than captured once.
     */
    private val repository get() = source.repository
    private val dispatchers get() = source.dispatchers

    /** Id 0: the thread [threadId], or the failure that kept it from loading. */
    suspend operator fun invoke(threadId: String): ChatThreadResult = withContext(dispatchers.io) {
        try {
            // withContext moves the call onto the IO dispatcher, so callers may invoke it from the
            // main thread.
            ChatThreadLoaded(repository.api.getThread(threadId).toChatThreadData())
        } catch (e: Exception) {
            ChatThreadFailed(e)
        }
    }

    /**
     * Id 1: true while the user has not dismissed the translate banner; one value from the
     * user's chat settings (false when they can't be read).
     */
    operator fun invoke(): Flow<Boolean> = flow {
        // Only an explicit true counts as dismissed, so a null setting keeps the banner showing.
        // flowOn moves both the call and the catch onto the IO dispatcher.
        emit(repository.api.getChatSettings().translateBannerDismissed != true)
    }.catch { emit(false) }.flowOn(dispatchers.io)
}
