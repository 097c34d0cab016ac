package u8

/** Maps user payloads to stored users. */
class UserMapper
