/*
 * A bottom sheet with a camera row and a gallery row, each given a ChooseInputOptionClickListener
 * built from this dialog and an index.
 */
package com.branelor.imageeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.imageeditor.ChooseInputOption
import app.imageeditor.ChooseInputOptionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks where the next image comes from: the camera or the gallery ([onSelectedOption] hears it). */
class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Stays a no-op until the host assigns it.
     */
    var onSelectedOption: (ChooseInputOption) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.choose_input_photo, container, false).apply {
            // Index 0 goes with the camera row and 1 with the gallery row.
            findViewById<View>(R.id.cameraOption).setOnClickListener(ChooseInputOptionClickListener(this@ChooseInputPhotoBottomSheetDialog, 0))
            findViewById<View>(R.id.galleryOption).setOnClickListener(ChooseInputOptionClickListener(this@ChooseInputPhotoBottomSheetDialog, 1))
        }
}
