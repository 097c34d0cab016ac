/*
 * Looks up the image editor's views once from an inflated root and keeps them as fields for the
 * screen's code. Each lookup is assigned to a non-null type, so a view missing from the layout
 * fails at construction.
 */
package com.branelor.imageeditor.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.branelor.imageeditor.R
import com.theartofdev.edmodo.cropper.CropImageView

/** Binding of layout activity_image_editor. */
class ImageEditorBinding(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val cropImageView: CropImageView = root.findViewById(R.id.editorCropView)
    val cropActions: View = root.findViewById(R.id.cropActions)
    val cropApplyButton: Button = root.findViewById(R.id.cropApplyButton)
    val cropCancelButton: Button = root.findViewById(R.id.cropCancelButton)
    val imagesRecyclerView: RecyclerView = root.findViewById(R.id.imagesRecyclerView)
    val imageDescriptionInput: EditText = root.findViewById(R.id.imageDescriptionInput)
    val doneButton: Button = root.findViewById(R.id.doneButton)

    companion object {
        // Inflated with no parent, so the root's own layout_ attributes are not applied and the
        // caller attaches the view.
        fun inflate(inflater: LayoutInflater) = ImageEditorBinding(inflater.inflate(R.layout.activity_image_editor, null, false))
    }
}
