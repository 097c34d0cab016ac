// Stand-in for androidx.core.content.ContextCompat's permission check under its machine-made name (`a` = checkSelfPermission): hands on to the served ContextCompat.
package c1

import android.content.Context
import androidx.core.content.ContextCompat

object h_2 {
    /** checkSelfPermission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
