/*
 * Holds one URL string as a Parcelable, so it can travel in Bundles.
 */
package app.attachments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Link(val url: String) : Parcelable
