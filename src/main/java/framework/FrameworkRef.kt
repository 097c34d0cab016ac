package framework

import android.content.Context

/** The Android framework context, tagged with the [kind] of use it was made for. */
class FrameworkRef(@JvmField val context: Context, @JvmField val kind: Int)
