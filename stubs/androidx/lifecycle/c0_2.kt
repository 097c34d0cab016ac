// Stand-in for androidx.lifecycle.ProcessLifecycleOwner under its machine-made name (`A` = the process-wide instance, `z` = its registry): hands on to the served ProcessLifecycleOwner.
package androidx.lifecycle

class c0_2 private constructor(private val owner: LifecycleOwner) : LifecycleOwner {
    override val lifecycle: Lifecycle
        get() = owner.lifecycle

    @JvmField
    val z: LifecycleRegistryView = LifecycleRegistryView(owner.lifecycle)

    companion object {
        @JvmField
        val A: c0_2 = c0_2(ProcessLifecycleOwner.get())
    }
}
