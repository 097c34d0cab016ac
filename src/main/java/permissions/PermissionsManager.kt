/*
 * Default methods check runtime permissions through ContextCompat and ask for missing ones, either
 * with the Activity Result API or through a callback the caller supplies. Implementations inherit
 * these bodies and need not override them.
 */
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Checks and requests runtime permissions. */
interface PermissionsManager {

    /** Whether [permission] is granted to the app now. */
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Whether [permission] is granted, asking the user when it is not. The result starts with the
     * current state and changes when the user answers. Call it before [activity] is started: the
     * request is registered with the activity's result registry.
     */
    fun request(activity: ComponentActivity, permission: String): LiveData<Boolean> {
        // Checked first, so an already granted permission never shows a dialog.
        val granted = ContextCompat.checkSelfPermission(activity, permission) ==
            PackageManager.PERMISSION_GRANTED
        // Holds the current state at once, so an observer gets a value before any answer arrives.
        val result = MutableLiveData(granted)
        if (!granted) {
            // The contract's callback runs with true or false once the user answers, and that
            // answer replaces the starting value.
            activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                result.value = it
            }.launch(permission)
        }
        return result
    }

    /**
     * Checks [permissions] for [fragment]: when all are granted runs [permissionGranted], else hands
     * the ones not granted to [requestPermission] to ask for.
     */
    fun requestPermissions(
        fragment: androidx.fragment.app.Fragment,
        permissions: Array<String>,
        requestPermission: (Array<String>) -> Unit,
        permissionGranted: () -> Unit,
    ) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while it is.
        val missing = permissions.filterNot { hasPermission(fragment.requireContext(), it) }
        // For example, with CAMERA and RECORD_AUDIO where only CAMERA is granted,
        // requestPermission receives [RECORD_AUDIO] and permissionGranted does not run.
        if (missing.isEmpty()) permissionGranted() else requestPermission(missing.toTypedArray())
    }
}
