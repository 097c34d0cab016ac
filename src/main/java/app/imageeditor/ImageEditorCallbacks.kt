/*
 * Handles the result of the image-picking activity and the editor toolbar's menu items for
 * ImageEditorActivity. A result is turned into a uri and probed by opening it. If the probe fails
 * because storage permission is missing, the uri is kept in pendingImageUri and
 * READ_EXTERNAL_STORAGE is requested. Otherwise the image is copied into a file off the main
 * thread and then loaded into the crop view. Menu clicks turn on crop mode, call e and crop, or
 * confirm a reset through a dialog.
 */
package app.imageeditor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.system.ErrnoException
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.createFileFromUri
import java.io.FileNotFoundException

class ImageEditorCallbacks(private val activity: ImageEditorActivity) :
    Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A cancel finishes the editor with RESULT_CANCELED only when no images are loaded yet, so
        // backing out of the first pick leaves the editor. Other non-OK codes are ignored.
        if (result.resultCode != Activity.RESULT_OK) {
            if (result.resultCode == Activity.RESULT_CANCELED) {
                val images = activity.viewModel.images.value ?: arrayListOf<ImageEdit>()
                if (images.isEmpty()) {
                    activity.setResult(Activity.RESULT_CANCELED, Intent())
                    activity.finish()
                }
            }
        } else {
            result.data?.let {
                // No data uri, or a camera-capture action, means the image is in photoFile, so its
                // EXIF data is read and a FileProvider uri is built for it. Otherwise the returned
                // uri is used.
                val imageUri =
                    if (it.data == null || it.action != null && it.action == MediaStore.ACTION_IMAGE_CAPTURE) {
                        activity.getExifData(activity.photoFile.absolutePath)
                        FileProvider.getUriForFile(
                            activity,
                            activity.fileProviderAuthority,
                            activity.photoFile
                        )
                    } else it.data
                // An ErrnoException cause means the image can't be read without storage permission
                val storageAccessDenied = try {
                    // Opening and closing a stream probes readability. Only a
                    // FileNotFoundException caused by an ErrnoException counts as denied; any
                    // other failure counts as readable, so loading still goes ahead.
                    activity.contentResolver.openInputStream(imageUri!!)?.close()
                    false
                } catch (notFoundException: FileNotFoundException) {
                    notFoundException.cause is ErrnoException
                } catch (exc: Exception) {
                    false
                }
                // Permission is requested, with request code 0, only when it is missing and the
                // probe also failed.
                if (activity.checkSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED && storageAccessDenied
                ) {
                    imageUri?.let { image -> activity.pendingImageUri = image }
                    activity.requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        0
                    )
                }
                if (!storageAccessDenied) {
                    activity.lifecycleScope.launch {
                        // A null uri skips the file copy and is handed to the crop view as it is.
                        if (imageUri == null) {
                            activity.binding.cropImageView.setImageUriAsync(imageUri)
                            return@launch
                        }
                        val applicationContext = activity.applicationContext
                        // The copy runs on the activity's io dispatcher, using the application
                        // context fetched beforehand.
                        val image = withContext(activity.dispatchers.io) {
                            createFileFromUri(applicationContext, imageUri)
                        }
                        // A copied file replaces photoFile, and EXIF is read only from an
                        // existing, non-empty file. The crop view still loads the original uri,
                        // not the copy.
                        if (image != null) {
                            activity.photoFile = image
                            if (image.exists() && image.length() > 0) {
                                activity.getExifData(image.absolutePath)
                            }
                        }
                        activity.binding.cropImageView.setImageUriAsync(imageUri)
                    }
                }
            } ?: run {
                // With no result intent, photoFile is loaded directly as a file uri, and its EXIF
                // data is read only if the file exists and is non-empty.
                activity.photoFile.absolutePath
                activity.binding.cropImageView.setImageUriAsync(Uri.fromFile(activity.photoFile))
                if (activity.photoFile.exists() && activity.photoFile.length() > 0) {
                    activity.getExifData(activity.photoFile.absolutePath)
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            R.id.menu_rotate -> {
                // menu_rotate enters crop mode only when Q is false: it sets isCropping to true
                // and shows the overlay with guidelines on.
                if (!activity.binding.cropImageView.Q) {
                    activity.viewModel.isCropping.value = true
                    activity.binding.cropImageView.setShowCropOverlay(true)
                    activity.binding.cropImageView.setGuidelines(CropImageView.Guidelines.ON)
                }
            }
            R.id.menu_flip -> {
                // menu_flip disables its own item before calling e with -90 and requesting an
                // asynchronous crop, so repeated taps do nothing until something re-enables it.
                activity.binding.toolbar.menu.findItem(R.id.menu_flip).isEnabled = false
                activity.binding.cropImageView.e(-90)
                activity.binding.cropImageView.getCroppedImageAsync()
            }
            R.id.menu_reset -> {
                // Reset asks for confirmation first. The positive button uses
                // ImageEditorDialogClickListener with kind 1, which resets the current image; the
                // negative button uses NegativeButtonClickListener with 1.
                MaterialAlertDialogBuilder(activity).run {
                    setTitle(activity.resources.getString(R.string.reset_image))
                    setMessage(activity.resources.getString(R.string.reset_image_message_dialog))
                    setNegativeButton(R.string.exit_edit_mode, NegativeButtonClickListener(1))
                    setPositiveButton(R.string.image_contributor_delete_button, ImageEditorDialogClickListener(activity, 1))
                    create()
                }.show()
            }
        }
        // Every item, including unknown ones, is reported as handled.
        return true
    }
}
