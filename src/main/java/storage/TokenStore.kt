/*
 * Keeps the backend address, resolved once through BackendUrl.resolve, along with the time source.
 */
package storage

import app.auth.BackendUrl
import time.TimeSource

/** Where the rooms GraphQL service lives and the client that reaches it. */
class TokenStore(url: String, @JvmField val timeSource: TimeSource) {
    @JvmField
    val url: String = BackendUrl.resolve(url)
}
