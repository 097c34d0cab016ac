// Stand-in for two R8-merged static helpers under a made-up name: androidx.viewbinding.ViewBindings.findChildViewById (androidx.viewbinding is not served) and the paging library's shared logger slot (handler), which paging 3.3 no longer reads.
package com.launchdarkly.sdk.android

import android.view.View
import android.view.ViewGroup

object SharedHelpers {

    @Suppress("DEPRECATION")
    @JvmField
    var handler: androidx.paging.Logger? = null

    /** The first view with the id under one of rootView's children, or null. */
    @JvmStatic
    fun findView(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }
}
