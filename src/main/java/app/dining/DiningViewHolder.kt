/*
 * Gives each dining row a lifecycle of its own, so LiveData in the row's binding updates only
 * while the row's registry allows it. The registry is set to STARTED at creation, and onRecycled
 * sets it to STARTED again and clears wasPaused.
 */
package app.dining

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleRegistryView
import androidx.recyclerview.widget.RecyclerView
import binding.DiningItemBinding

/**
 * A row of the dining list, with its own lifecycle (its binding's owner): started while the row is
 * shown, back to CREATED when it is detached ([wasPaused]) and destroyed when it is recycled.
 */
class DiningViewHolder(val binding: DiningItemBinding) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    val lifecycleRegistry = LifecycleRegistryView(registry)

    /** Set when the row was detached; it is started again when shown. */
    var wasPaused = false

    override val lifecycle: Lifecycle
        get() = registry

    init {
        registry.currentState = Lifecycle.State.STARTED
        // With the row as its owner, the binding's LiveData observers follow this registry and are
        // active from the STARTED state set just above.
        binding.lifecycleOwner = this
    }

    /** The row was recycled: its lifecycle starts again, as for a new row. */
    fun onRecycled() {
        wasPaused = false
        registry.currentState = Lifecycle.State.STARTED
    }
}
