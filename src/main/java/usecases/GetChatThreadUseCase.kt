package usecases

/** The thread-loading use case: [chatdomain.ThreadSyncFlow] built with id 0 (one class). */
typealias GetChatThreadUseCase = chatdomain.ThreadSyncFlow
