/*
 * A function-shaped provider that returns the activity's current default view-model creation
 * extras on every call.
 */
package app.main.events

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityRegistryProvider(private val activity: ComponentActivity, private val kind: Int) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras =
        activity.defaultViewModelCreationExtras
}
