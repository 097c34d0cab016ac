package chatdomain

/** The view-model graph's name for [B4.SetTranslateBannerDismissedUseCase] (one class). */
typealias ThreadAuthorsUseCase = B4.SetTranslateBannerDismissedUseCase
