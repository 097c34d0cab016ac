/*
 * Keeps the editor's images in LiveData, and records for each edited image the uri and file it had
 * before its first edit, so a reset can restore them. The list and the image objects are changed
 * in place, so show reassigns images to make observers run.
 */
package com.branelor.imageeditor

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.imageeditor.ImageEdit
import base.BaseViewModel
import java.io.File
import java.util.IdentityHashMap

/**
 * The image editor's images, which one is shown ([currentImage] at [currentPosition]) and whether
 * the crop overlay is on. An edit replaces an image's file; resetting it brings back the picked one.
 */
class ImageEditorViewModel : BaseViewModel() {

    val images = MutableLiveData<ArrayList<ImageEdit>>(arrayListOf())

    /** The images, as the description's text watcher (InputWatcher) posts them again. */
    val imageItems get() = images

    val currentPosition = MutableLiveData(0)

    val isCropping = MutableLiveData(false)

    val currentImage = MutableLiveData<ImageEdit?>()

    /** Each edited image's picked uri and file. */
    private val originals = IdentityHashMap<ImageEdit, Pair<Uri, File?>>()

    /** Adds a picked [image] and shows it. */
    fun addImage(image: ImageEdit) {
        images.value?.add(image)
        selectImage(image)
    }

    /** [image] now stands in [file] (an edit of it): shown and returned in its place. */
    fun saveEdit(image: ImageEdit, file: File) {
        originals.getOrPut(image) { image.uri to image.imageFile }
        image.uri = Uri.fromFile(file)
        image.imageFile = file
        show(image)
    }

    /** Shows [image]: it becomes the selected one and its position the current one. */
    fun selectImage(image: ImageEdit) {
        val list = images.value ?: return
        val index = list.indexOfFirst { it === image }
        // A missing image, or the one already current, emits nothing; a newly added image is
        // therefore shown, but selecting the current one again is a no-op.
        if (index < 0 || currentImage.value === image) return
        list.forEachIndexed { i, item -> item.selected = i == index }
        currentPosition.value = index
        show(image)
    }

    /** Shows [image] again after its file changed. */
    private fun show(image: ImageEdit) {
        currentImage.value = image
        images.value = images.value
    }

    /** Drops the edits of the image at [position]: its picked uri and file come back. */
    fun resetImage(position: Int) {
        // An out-of-range position does nothing; an image never edited has no entry and keeps its
        // uri, yet cropping still ends and the image is shown again.
        val image = images.value?.getOrNull(position) ?: return
        originals.remove(image)?.let { (uri, file) ->
            image.uri = uri
            image.imageFile = file
        }
        isCropping.value = false
        show(image)
    }
}
