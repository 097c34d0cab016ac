package d8

/** Maps connection payloads to stored connections. */
class ConnectionMapper
