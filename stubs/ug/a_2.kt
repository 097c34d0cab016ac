// Stand-in for timber.log.Timber.Tree under its machine-made name: f = d (debug), o = i (info), j = e (error with throwable), handed on to a served Timber tree.
package ug

import timber.log.Timber

open class a_2(@JvmField val tree: Timber.Tree) {

    /** d(message, args) */
    fun f(message: String?, vararg args: Any?) {
        tree.d(message, *args)
    }

    /** i(message, args) */
    fun o(message: String?, vararg args: Any?) {
        tree.i(message, *args)
    }

    /** e(t, message, args) */
    fun j(t: Throwable?, message: String?, args: Array<out Any?>) {
        tree.e(t, message, *args)
    }
}
