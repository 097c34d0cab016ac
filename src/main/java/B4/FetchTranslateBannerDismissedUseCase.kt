package B4

/** The translate-banner use case: [chatdomain.ThreadSyncFlow] built with id 1 (one class). */
typealias FetchTranslateBannerDismissedUseCase = chatdomain.ThreadSyncFlow
