// Stand-in for timber.log.Timber under its machine-made name: a = Timber.Forest, the tree that hands each call on to every planted tree.
package ug

import timber.log.Timber

class c_2 private constructor() {
    companion object {
        @JvmField
        val a: a_2 = a_2(Timber.Forest)
    }
}
