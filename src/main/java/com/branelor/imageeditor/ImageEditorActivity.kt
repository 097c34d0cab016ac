/*
 * Runs the image editor screen: intent extras set the mode, the image limit and whether
 * descriptions are required, and the crop view loads each image asynchronously. A finished load
 * adds a new image to the view model, and a finished crop saves the edit over the current image.
 * Observers of the view model's LiveData forward to ImageEditorLambda handlers, while the toolbar,
 * buttons, dialogs and activity results go to listener classes built with this activity.
 */
package com.branelor.imageeditor

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.exifinterface.media.ExifInterface
import app.imageeditor.ImageEdit
import app.imageeditor.ImageEditAdapter
import app.imageeditor.ImageEditorCallbacks
import app.imageeditor.ImageEditorDialogClickListener
import app.imageeditor.ImageEditorLambda
import app.imageeditor.ImageEditorToolbarClickListener
import app.imageeditor.NegativeButtonClickListener
import base.DispatcherProvider
import com.branelor.imageeditor.databinding.ImageEditorBinding
import com.canhub.cropper.CropImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import intents.AttachmentIntents
import java.io.File

/**
 * Opened by AttachmentIntents.createIntent: takes a photo, picks one from the gallery or edits the
 * images it is given (crop, rotate, reset, a description each), then hands them back under "images".
 */
class ImageEditorActivity : AppCompatActivity() {

    /**
     * Scoped to the activity, so images and edits survive recreation while onCreate seeds them
     * only the first time.
     */
    val viewModel: ImageEditorViewModel by viewModels()
    val dispatchers = DispatcherProvider(13)
    lateinit var binding: ImageEditorBinding

    /** Where the camera writes, or the copy of the image picked last. */
    lateinit var photoFile: File
    var pendingImageUri: Uri? = null
    var isCamera = false
    private var altDescriptionRequired = false

    /** The most images the editor takes. */
    var adapterOptions = 1
    val adapterCallback = ImageEditorLambda(this, 5)
    var imageEditorAdapter: ImageEditAdapter? = null
    /**
     * getUriForFile needs this authority to match a FileProvider declared for the app, or it
     * throws.
     */
    val fileProviderAuthority get() = "$packageName.cropper.fileprovider"
    /**
     * Registered as a field, so registration happens before the activity starts, as the result API
     * requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageEditorCallbacks(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A timestamped name in the cache directory; createImageIntent replaces it with a fresh
        // file for each camera capture.
        photoFile = File(cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        // Missing extras give no images to edit, isCamera false, a limit of 1 and optional
        // descriptions.
        val editImages = intent.getBooleanExtra(AttachmentIntents.EXTRA_EDIT_IMAGES, false)
        isCamera = intent.getBooleanExtra(AttachmentIntents.EXTRA_CAMERA, false)
        adapterOptions = intent.getIntExtra(AttachmentIntents.EXTRA_MAX_IMAGES, 1)
        altDescriptionRequired = intent.getBooleanExtra(AttachmentIntents.EXTRA_ALT_DESCRIPTION_REQUIRED, false)

        binding.toolbar.inflateMenu(R.menu.image_editor_menu)
        binding.toolbar.setOnMenuItemClickListener(ImageEditorCallbacks(this))
        binding.toolbar.setNavigationOnClickListener(ImageEditorToolbarClickListener(this, 2))
        binding.cropApplyButton.setOnClickListener(ImageEditorToolbarClickListener(this, 0))
        binding.cropCancelButton.setOnClickListener(ImageEditorToolbarClickListener(this, 1))
        binding.doneButton.setOnClickListener(ImageEditorToolbarClickListener(this, 3))
        binding.cropImageView.setShowCropOverlay(false)
        // Failed loads are dropped here, so only an image that actually loaded can join the list.
        binding.cropImageView.cropper.setOnSetImageUriCompleteListener { _, uri, error -> if (error == null) onImageLoaded(uri) }
        binding.cropImageView.cropper.setOnCropImageCompleteListener { _, result -> onImageCropped(result) }
        // Set before any crop, so the first crop already has a file to write to.
        nextCropOutput()
        // The text is written straight into the current image object, so it is lost while no image
        // is current; updateEditor then rechecks whether done may be enabled.
        binding.imageDescriptionInput.doAfterTextChanged { text ->
            viewModel.currentImage.value?.imageDescription = text.toString()
            updateEditor()
        }

        viewModel.isCropping.observe(this) {
            ImageEditorLambda(this, 0)(it)
            binding.cropActions.isVisible = it
        }
        viewModel.images.observe(this) { ImageEditorLambda(this, 6)(it) }
        viewModel.currentImage.observe(this) {
            ImageEditorLambda(this, 3)(it)
            ImageEditorLambda(this, 7)(it)
        }
        // This runs only on first creation; after recreation the view model already holds the
        // images, and seeding again would replace them.
        if (savedInstanceState == null) {
            if (editImages) {
                viewModel.images.value = intent.getParcelableArrayListExtra(AttachmentIntents.EXTRA_IMAGES) ?: arrayListOf()
            }
            ImageEditorLambda(this, 2)(editImages)
            ImageEditorLambda(this, 1)(editImages)
        }
    }

    /** A newly taken or picked image joins the list once the crop view has loaded it. */
    private fun onImageLoaded(uri: Uri) {
        val images = viewModel.images.value ?: return
        // Images are matched by uri, so loading one that is already listed adds no copy;
        // images.size equals the index the new entry takes at the end.
        if (images.none { it.uri == uri }) {
            viewModel.addImage(ImageEdit(uri, "", true, images.size, photoFile))
        }
    }

    private fun onImageCropped(result: CropImageView.CropResult) {
        // The flip item is enabled again whether or not the crop succeeded.
        binding.toolbar.menu.findItem(R.id.menu_flip).isEnabled = true
        val image = viewModel.currentImage.value
        val file = result.uriContent?.path?.let(::File)
        // A failed crop, no current image, or a result uri without a path all end in the toast,
        // and the output uri is then kept for the next try.
        if (result.isSuccessful && image != null && file != null) {
            viewModel.saveEdit(image, file)
            nextCropOutput()
        } else {
            Toast.makeText(this, R.string.image_editor_not_edited, Toast.LENGTH_LONG).show()
        }
    }

    /** Each crop is written to a new file, so the one before stays for reset. */
    private fun nextCropOutput() {
        binding.cropImageView.cropper.customOutputUri = Uri.fromFile(File(cacheDir, "edited_${System.currentTimeMillis()}.jpg"))
    }

    /** Shows what the images allow: the strip and reset once there is one, done once each is described where that is required. */
    fun updateEditor() {
        val images = viewModel.images.value.orEmpty()
        binding.imagesRecyclerView.isVisible = images.isNotEmpty()
        binding.toolbar.menu.findItem(R.id.menu_reset).isVisible = images.isNotEmpty()
        binding.imageDescriptionInput.isEnabled = images.isNotEmpty()
        // With descriptions required and two images, one still blank, done stays disabled; with
        // none required, any image enables it.
        binding.doneButton.isEnabled = images.isNotEmpty() && (!altDescriptionRequired || images.all { it.imageDescription.isNotBlank() })
    }

    /** The photo's rotation recorded in its Exif data (the crop view turns the image by it). */
    fun getExifData(path: String): Int = runCatching { ExifInterface(path).rotationDegrees }.getOrDefault(0)

    /** Leaving asks first; yes hands back nothing. */
    fun onNavigationClick() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.image_editor_discard)
            .setNegativeButton(R.string.exit_edit_mode, NegativeButtonClickListener(0))
            .setPositiveButton(R.string.image_editor_discard_button, ImageEditorDialogClickListener(this, 0))
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and with no pending uri nothing is loaded.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) pendingImageUri?.let { binding.cropImageView.setImageUriAsync(it) }
    }

    companion object {
        /** The camera (writing to a new photo file) or the gallery. */
        fun createImageIntent(activity: ImageEditorActivity, isCamera: Boolean): Intent =
            if (isCamera) {
                // Every camera request gets a new file, so a new capture never writes over the
                // file of an earlier one.
                activity.photoFile = File(activity.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
                // The camera app gets a FileProvider content uri with write permission, since it
                // cannot write to this app's cache directory by path.
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.fileProviderAuthority, activity.photoFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            }

        /** Shows [image] in the crop view, unless it is shown already. */
        fun loadImage(activity: ImageEditorActivity, image: ImageEdit?) {
            // Skipping an image already in the crop view avoids a new async load and a second
            // completion callback.
            if (image != null && activity.binding.cropImageView.cropper.imageUri != image.uri) {
                activity.binding.cropImageView.setImageUriAsync(image.uri)
            }
        }
    }
}
