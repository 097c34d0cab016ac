package user

/**
 * The signed-in user's source: [domain.ward.WardDataSource] built with kind 1, whose flow is the
 * user (one class).
 */
typealias GetCurrentUserUseCase = domain.ward.WardDataSource
