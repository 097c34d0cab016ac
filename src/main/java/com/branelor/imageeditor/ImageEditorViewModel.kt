package com.branelor.imageeditor

import androidx.lifecycle.MutableLiveData
import app.imageeditor.ImageEdit
import base.BaseViewModel

/**
 * The image editor's images, which one is shown ([currentPosition]) and whether the crop overlay
 * is on. Resetting an image drops its edited file, so the picked original shows again.
 */
class ImageEditorViewModel : BaseViewModel() {

    val images = MutableLiveData<ArrayList<ImageEdit>>(arrayListOf())

    val currentPosition = MutableLiveData(0)

    val isCropping = MutableLiveData(false)

    /** Shows [image]: it becomes the selected one and its position the current one. */
    fun selectImage(image: ImageEdit) {
        val list = images.value ?: arrayListOf()
        val index = list.indexOfFirst { it.uri == image.uri }
        list.forEachIndexed { i, item -> item.selected = i == index }
        images.value = list
        if (index >= 0) currentPosition.value = index
    }

    /** Drops the edits of the image at [position]. */
    fun resetImage(position: Int) {
        val list = images.value ?: return
        val image = list.getOrNull(position) ?: return
        image.imageFile = null
        images.value = list
        isCropping.value = false
    }
}
