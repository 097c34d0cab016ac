// Stand-in for androidx.work.WorkManager's instance lookup under its machine-made name (`d` = getInstance(context)): hands on to the served WorkManager.
package v2

import android.content.Context
import androidx.work.WorkManager

object A_2 {
    /** getInstance(context): the app's WorkManager, initialized on first use. */
    @JvmStatic
    fun d(context: Context): WorkManager = WorkManager.getInstance(context)
}
