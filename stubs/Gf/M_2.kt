// Stand-in for kotlinx.coroutines.Dispatchers under its machine-made name: `b` = Dispatchers.IO.
package Gf

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object M_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
