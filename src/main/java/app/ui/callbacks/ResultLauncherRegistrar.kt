/*
 * Registers a result launcher when run as a disposable effect. It wraps the callback holder in a
 * ForwardingCallback, passes key, contract and that callback to launcher.d, and stores the result
 * on registry.launcher. It then returns a LauncherDisposable built over the same registry. The
 * effect scope argument is not read.
 */
package app.ui.callbacks

import androidx.activity.result.h_2

import com.google.android.gms.internal.measurement.l1_2

import contracts.ResultContract
import listeners.ForwardingCallback
import runtime.EffectScope
import runtime.MutableValue
import runtime.ValueHolder

class ResultLauncherRegistrar(
    @JvmField val registry: LauncherHolder,
    @JvmField val launcher: h_2,
    @JvmField val key: String,
    contract: ResultContract,
    callback: MutableValue,
) : Function1<EffectScope, LauncherDisposable> {

    @JvmField
    val contract: l1_2 = contract

    @JvmField
    val callback: ValueHolder = callback

    override fun invoke(composed: EffectScope): LauncherDisposable {
        val actualCallback = ForwardingCallback(0, callback)
        val contract = this.contract

        val e = launcher.d(key, contract, actualCallback)
        registry.launcher = e
        return LauncherDisposable(0, registry)
    }
}
