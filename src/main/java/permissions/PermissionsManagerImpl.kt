package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The app's permissions manager: checks runtime permissions and asks for them. */
class PermissionsManagerImpl : PermissionsManager {

    /** Whether [permission] is granted to the app now. */
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
