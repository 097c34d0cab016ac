/*
 * Builds, on each invoke, the rooms menu's class adapter when type is 0 and its ward adapter for
 * any other type.
 */
package pririlor.ui

import com.branelor.pririlor.RoomsMenuFragment

class AdapterFactoryLambda(val fragment: RoomsMenuFragment, val type: Int) :
    () -> Any {
    override fun invoke(): Any =
        when (type) {
            0 -> ClassAdapter(
                fragment.getViewModel().selectedClassName,
                ClassSelectedLambda(fragment, 0)
            )

            else -> WardAdapter(fragment.getViewModel())
        }
}
