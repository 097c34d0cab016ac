/*
 * One Function1 class stands in for several image-editor callbacks, choosing its behaviour from
 * kind both in invoke and in the private helpers. Kinds 0–2 and any kind outside 0–7 take a
 * Boolean; 3 and 7 take an ImageEdit, 4 a ChooseInputOption, 5 an Int and 6 a list of images. Kind
 * 5 creates a second instance with kind 4 as the bottom sheet's option handler, so choosing camera
 * or gallery launches the matching image intent.
 */
package app.imageeditor

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import com.branelor.imageeditor.ChooseInputPhotoBottomSheetDialog
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.R
import java.io.Serializable

/**
 * Callback shared by the image editor; [kind] selects what an invocation does.
 */
class ImageEditorLambda(private val activity: ImageEditorActivity, private val kind: Int) :
    Function1<Any?, Unit> {


    private fun onFlagChanged(flag: Boolean) {
        when (kind) {
            0 -> {
                // Kind 0: a true flag disables reset, rotate and flip, and a false flag re-enables
                // them.
                activity.binding.toolbar.menu.findItem(R.id.menu_reset).isEnabled = !flag
                activity.binding.toolbar.menu.findItem(R.id.menu_rotate).isEnabled = !flag
                activity.binding.toolbar.menu.findItem(R.id.menu_flip).isEnabled = !flag
            }
            1 -> {
                // Kind 1: only a false flag launches the picker, choosing camera or gallery by
                // activity.isCamera.
                if (!flag) activity.resultLauncher.launch(
                    ImageEditorActivity.createImageIntent(
                        activity,
                        activity.isCamera
                    )
                )
            }
            2 -> {
                // Kind 2: true refreshes the editor; false hides the image list and the reset item
                // without finishing.
                if (flag) {
                    activity.updateEditor()
                } else {
                    activity.binding.imagesRecyclerView.visibility = View.INVISIBLE
                    activity.binding.toolbar.menu.findItem(R.id.menu_reset).isVisible = false
                }
            }
            else->{
                // Reached only by kinds outside 0–7. True refreshes the editor and loads the first
                // image, or null when the list is empty or missing. False returns the list as the
                // images extra with RESULT_OK and finishes.
                if (flag) {
                    activity.updateEditor()
                    val adapterImages = activity.viewModel.images.value as ArrayList<ImageEdit>?
                    ImageEditorActivity.loadImage(activity, adapterImages?.firstOrNull())
                } else {
                    val intent = Intent()
                    intent.putExtra(
                        "images",
                        activity.viewModel.images.value as Serializable?
                    )
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Only kinds 3 and 7 call this. Kind 3 loads the image into the editor; kind 7 copies its
     * description into the input field and does nothing for null.
     */
    private fun applyEdit(image: ImageEdit?) {
        when (kind) {
            3 -> {
                ImageEditorActivity.loadImage(activity, image)
            }
            else ->{
                image?.let { activity.binding.imageDescriptionInput.text = SpannableStringBuilder(it.imageDescription) }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0,1,2-> onFlagChanged(p1 as Boolean)
            3 -> applyEdit(p1 as ImageEdit?)
            4 -> {
                val option = p1 as ChooseInputOption
                when (option) {
                    ChooseInputOption.CAMERA -> activity.resultLauncher.launch(
                        ImageEditorActivity.createImageIntent(
                            activity,
                            true
                        )
                    )
                    ChooseInputOption.GALLERY -> activity.resultLauncher.launch(
                        ImageEditorActivity.createImageIntent(
                            activity,
                            false
                        )
                    )
                }
            }
            5 -> {
                p1 as Int
                val fragmentManager = activity.supportFragmentManager
                // The sheet's callback is a new kind-4 instance over the same activity, and the
                // dialog is tagged with its class's simple name.
                val onSelectedOption = ImageEditorLambda(activity, 4)
                val dialog = ChooseInputPhotoBottomSheetDialog()
                dialog.onSelectedOption = onSelectedOption
                dialog.show(
                    fragmentManager,
                    ChooseInputPhotoBottomSheetDialog::class.simpleName
                )
            }
            6-> {
                (p1 as ArrayList<ImageEdit>?)?.let { images ->
                    if (activity.binding.cropImageView.croppedImage == null) {
                        val adapterImages = activity.viewModel.images.value as ArrayList<ImageEdit>?
                        adapterImages?.let {
                            if (it.isEmpty()
                            ) null else
                                it.firstOrNull()?.let { image -> activity.viewModel.selectImage(image) }
                        }
                    }
                    activity.imageEditorAdapter = ImageEditAdapter(images, activity.viewModel, activity.adapterOptions, activity.adapterCallback)
                    activity.binding.imagesRecyclerView.apply { adapter = activity.imageEditorAdapter }
                    activity.updateEditor()
                }

            }
            7 -> applyEdit(p1 as ImageEdit?)
            else-> onFlagChanged(p1 as Boolean)

        }

    }

}
