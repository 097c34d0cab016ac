// Stand-in for androidx.fragment.app.Fragment under its machine-made name (`z()` = getViewLifecycleOwner, `W` = mWho, `w()` = requireContext): a served Fragment that app fragments can extend.
package androidx.fragment.app

import android.content.Context
import androidx.annotation.LayoutRes

open class y_2 : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    private var viewOwner: i0_2? = null

    /** The fragment's unique id, which the fragment manager keys its state by. */
    val W: String
        get() = mWho

    /** The view's lifecycle owner; throws, as the library does, while there is no view. */
    fun z(): i0_2 {
        val owner = viewLifecycleOwner
        val current = viewOwner
        if (current != null && current.owner === owner) return current
        return i0_2(owner).also { viewOwner = it }
    }

    /** The context the fragment is attached to; throws, as the library does, while detached. */
    fun w(): Context = requireContext()
}
