// Stand-in for androidx.activity.OnBackPressedDispatcher under its machine-made name (`a(owner, callback)` = addCallback): hands on to the served dispatcher it holds.
package androidx.activity

import androidx.lifecycle.LifecycleOwner

/** Wraps a served dispatcher, e.g. `A_2(activity.onBackPressedDispatcher)`. */
class A_2(@JvmField val dispatcher: OnBackPressedDispatcher) {
    fun a(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        dispatcher.addCallback(owner, callback)
    }
}
