// Stand-in for kotlinx.coroutines.CoroutineScope under a made-up name: the served interface.
package taskcore

typealias TaskScope = kotlinx.coroutines.CoroutineScope
