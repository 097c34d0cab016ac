package t8

/** Stored accounts and profiles of the signed-in user. */
interface UserLocalSource
