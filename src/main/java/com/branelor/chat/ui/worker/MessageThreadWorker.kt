package com.branelor.chat.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import repository.DataRepository

class MessageThreadWorker(
    context: Context,
    params: WorkerParameters,
    private val messageThreadRepository: DataRepository
) : CoroutineWorker(context, params) {
    /**
     * The repository is injected but not read here, so every run reports success without touching
     * any data.
     */
    override suspend fun doWork(): Result = coroutineScope {
        Result.success()
    }

}
