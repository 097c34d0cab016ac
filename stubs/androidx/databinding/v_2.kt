// Stand-in for androidx.databinding.ViewDataBindingKtx under its machine-made name (`a` = updateStateFlowRegistration): observes a Flow in a binding's field slot while the binding's lifecycle owner is started.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object v_2 {
    /** Observes flow in slot localFieldId of binding; a null flow stops observing that slot. */
    @JvmStatic
    fun a(binding: ViewDataBinding, localFieldId: Int, flow: Flow<*>?): Boolean =
        binding.updateRegistration(localFieldId, flow) { b, id, target -> FlowListener(b, id, target as Flow<*>) }

    private class FlowListener(binding: ViewDataBinding, localFieldId: Int, private val flow: Flow<*>) :
        ViewDataBinding.FieldListener(binding, localFieldId, flow) {
        private var job: Job? = null

        /**
         * Even the owner it already has cancels and restarts collection here; the library's
         * listener returns early and keeps its job.
         */
        override fun setLifecycleOwner(owner: LifecycleOwner?) {
            job?.cancel()
            job = null
            if (owner == null) return
            job = owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { onTargetChanged() }
                }
            }
        }

        override fun stop() {
            job?.cancel()
            job = null
        }
    }
}
