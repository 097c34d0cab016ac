package chatdomain

/** The view-model graph's name for [usecases.SetChatTranslationUseCase] (one class). */
typealias ParticipantsUseCase = usecases.SetChatTranslationUseCase
