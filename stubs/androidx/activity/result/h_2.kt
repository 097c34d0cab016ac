// Stand-in for androidx.activity.result.ActivityResultRegistry under its machine-made name (`d(key, contract, callback)` = register): hands on to the served registry it holds.
package androidx.activity.result

import androidx.activity.result.contract.ActivityResultContract

/** Wraps a served registry, e.g. `h_2(activity.activityResultRegistry)`. */
class h_2(@JvmField val registry: ActivityResultRegistry) {
    fun <I, O> d(
        key: String,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> = registry.register(key, contract, callback)
}
