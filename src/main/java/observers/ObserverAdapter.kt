/*
 * A LiveData Observer that forwards every emitted value, null included, to a single lambda.
 */
package observers

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [action]. One class serves every screen; [id] is
 * the merged class id and does not change what it does.
 */
class ObserverAdapter(@Suppress("unused") private val id: Int, private val action: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action(value)
    }
}
