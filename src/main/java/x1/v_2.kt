package x1

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The app's flow operators, merged under one machine-made name: [kind] tells them apart. The sign-in
 * requests (kind 5, user name and password; kind 6, phone; kind 8, session renewal) run their upstream's network work on the IO
 * dispatcher; every kind does so.
 */
class v_2<T>(upstream: Flow<T>, val kind: Int) : Flow<T> by upstream.flowOn(Dispatchers.IO)
