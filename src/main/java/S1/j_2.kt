/*
 * Adapts a function into a LiveData Observer, so each emitted value reaches the function
 * unchanged.
 */
package S1

import androidx.lifecycle.Observer

/**
 * The app's LiveData observers that R8 merged into one class under a machine-made name: each
 * ([id] 18: the forms screen's) hands the observed value to [function].
 */
class j_2(private val id: Int, private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
