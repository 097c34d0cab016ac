/*
 * A LiveData Observer that forwards each value to its block. The block's return value is ignored.
 */
package observers

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [block]; [kind] tells the screens' observers apart.
 */
class ObserverWrapper(val kind: Int, private val block: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        block(value)
    }
}
