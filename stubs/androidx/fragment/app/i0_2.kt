// Stand-in for androidx.fragment.app.FragmentViewLifecycleOwner (package-private in the library) under its machine-made name (`d()` = initialize, `C` = its registry): hands on to the fragment's served view lifecycle owner.
package androidx.fragment.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistryView

class i0_2 internal constructor(@JvmField val owner: LifecycleOwner) : LifecycleOwner {
    override val lifecycle: Lifecycle
        get() = owner.lifecycle

    /** Reading the served owner's lifecycle initializes its registry. */
    fun d() {
        // Only reads the lifecycle; the library's initialize creates the lifecycle registry when
        // it is missing.
        owner.lifecycle
    }

    val C: LifecycleRegistryView
        get() = LifecycleRegistryView(owner.lifecycle)
}
