// Stand-in for a third-party analytics SDK's tracker configuration (an SDK no registry here serves) under its machine-made name: built from the app's context, it names the app whose events the tracker f_2 records.
package J2

import android.content.Context

class g_2(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    /** The package whose events are recorded. */
    @JvmField
    val packageName: String = context.packageName
}
