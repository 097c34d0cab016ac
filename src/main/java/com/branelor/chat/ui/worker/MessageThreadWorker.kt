package com.branelor.chat.ui.worker

import D2.ResendMessageUseCase
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import chatdomain.ChatMessage
import kotlinx.coroutines.coroutineScope
import repository.DataRepository

class MessageThreadWorker(
    context: Context,
    params: WorkerParameters,
    private val messageThreadRepository: DataRepository
) : CoroutineWorker(context, params) {
    /**
     * Sends the thread's stored message whose id the thread put under "message_id" (ThreadCallback)
     * through the repository; a message that is not stored or still can't be sent fails the run,
     * which the thread answers with a retry.
     */
    override suspend fun doWork(): Result = coroutineScope {
        val message = inputData.getString("message_id")?.let { messageThreadRepository.storedMessage(it) }
            ?: return@coroutineScope Result.failure()
        val sent = ResendMessageUseCase(messageThreadRepository, messageThreadRepository.dispatchers)(message)
        if (sent.status == ChatMessage.STATUS_FAILED) Result.failure() else Result.success()
    }

}
