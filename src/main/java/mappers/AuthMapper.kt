package mappers

/**
 * The auth repository's mapper. The repository builds its user from the token's claims itself,
 * so nothing is mapped here yet.
 */
class AuthMapper
