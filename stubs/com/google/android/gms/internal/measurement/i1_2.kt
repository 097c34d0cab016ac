// Stand-in for play-services' configuration ContentProvider loader under its machine-made name: a = the ContentResolver, b = the provider Uri, i = the queried columns.
package com.google.android.gms.internal.measurement

import android.content.ContentResolver
import android.net.Uri

class i1_2(@JvmField val a: ContentResolver, @JvmField val b: Uri) {

    companion object {
        /** Projection: column 0 is the key, column 1 the value. */
        @JvmField
        val i: Array<String> = arrayOf("key", "value")
    }
}
