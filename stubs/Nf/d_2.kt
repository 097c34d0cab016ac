// Stand-in for kotlinx.coroutines.sync.MutexImpl under its machine-made name: a Mutex that hands on to Mutex(), `e(owner)` = unlock(owner).
package Nf

import kotlinx.coroutines.sync.Mutex

class d_2(locked: Boolean = false) : Mutex by Mutex(locked) {
    fun e(owner: Any?) = unlock(owner)
}
