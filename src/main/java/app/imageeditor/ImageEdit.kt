/*
 * Holds one image in the editor: its content uri, an optional web url, a description, a selection
 * flag, a list position and an optional local file. It can be flattened into a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: uri, web url,
 * description, selected as an int, position, file.
 */
package app.imageeditor

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ImageEdit(
    var uri: Uri,

    var imageWebUrl: String = "",

    var imageDescription: String,

    var selected: Boolean,

    var position: Int = -1,

    var imageFile: File?
) : Parcelable {

    /**
     * Secondary constructor for callers without a web url; it fills imageWebUrl with an empty
     * string.
     */
    constructor(
        uri: Uri,
        imageDescription: String,
        selected: Boolean,
        position: Int,
        imageFile: File?
    ) : this(
        uri,
        "",
        imageDescription,
        selected,
        position,
        imageFile
    )

    /**
     * Prefers the local file's absolute path and falls back to imageWebUrl only when imageFile is
     * null.
     */
    fun getSource(): String =
        imageFile?.absolutePath ?: imageWebUrl

    /** The image's identity in the editor's list: its uri. */
    fun id(): Uri = uri

    /** The image's description, as the editor's text watcher sets it. */
    var description: String
        get() = imageDescription
        set(value) { imageDescription = value }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageEdit> =
            object : Parcelable.Creator<ImageEdit> {

                // A null uri throws here through !!. Null strings become empty, and a null or
                // non-File serializable gives a null imageFile.
                override fun createFromParcel(parcel: Parcel): ImageEdit =
                    ImageEdit(
                        uri = parcel.readParcelable(
                            Uri::class.java.classLoader
                        )!!,
                        imageWebUrl = parcel.readString() ?: "",
                        imageDescription = parcel.readString() ?: "",
                        selected = parcel.readInt() != 0,
                        position = parcel.readInt(),
                        imageFile = parcel.readSerializable() as? File
                    )

                override fun newArray(size: Int): Array<ImageEdit?> = arrayOfNulls(size)
            }

    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeParcelable(uri, flags)

        out.writeString(imageWebUrl)

        out.writeString(imageDescription)

        // selected is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (selected) 1 else 0)

        out.writeInt(position)

        out.writeSerializable(imageFile)
    }

}
