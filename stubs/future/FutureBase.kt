// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture under a made-up name, used without type arguments: the served class.
package future

import androidx.concurrent.futures.AbstractResolvableFuture

typealias FutureBase = AbstractResolvableFuture<*>
