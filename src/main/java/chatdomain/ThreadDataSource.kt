package chatdomain

/** The view-model graph's name for [B4.FindChatThreadUseCase] (one class). */
typealias ThreadDataSource = B4.FindChatThreadUseCase
