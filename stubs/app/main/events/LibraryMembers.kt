// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.main.events

import timber.log.Timber

/** Timber.Tree.d(message) */
fun Timber.Tree.f(message: String?) = d(message)

/** Timber.Forest.d(t, message, args) */
fun Timber.Forest.g(t: Throwable?, message: String?, args: Array<out Any?>) = d(t, message, *args)
