/*
 * Keeps the held files and links in two in-memory lists, filled from the arguments or from the
 * saved state. refreshList brings the adapter and the view model into step after every change.
 * Pick and permission results come back through the four launchers to AttachmentResultCallback,
 * and taps go to AttachmentsClickListener with an action number. Uploaded files return from the
 * view model as LiveData values or flow actions, and both end in add. Tapping add hands copies of
 * both lists to their listeners and then dismisses. onDismiss reports every held item and then
 * calls closeListener.
 */
package com.branelor.attachments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.attachments.AttachmentResultCallback
import app.attachments.AttachmentsCallback
import app.attachments.AttachmentsClickListener
import app.attachments.ButtonStateUpdater
import app.attachments.Link
import app.attachments.instructionDialogCoroutine
import app.attachments.ui.AttachmentAdapter
import app.attachments.ui.AttachmentListener
import app.imageeditor.ImageEdit
import app.mappers.AppMappers
import base.DispatcherProvider
import bindings.AttachmentsBottomSheetBinding
import com.branelor.attachments.provider.domain.Attachment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import kotlinx.coroutines.launch
import permissions.PermissionsManager
import utils.DimensionUtils

/**
 * The attachments sheet: takes a photo or picks images, videos, documents, links and Drive links,
 * uploads each picked file through [AttachmentsDialogViewModel] into the folder named by the
 * "sectionName" argument, lists what is attached (a row's remove button takes it off) and hands
 * the list to [attachmentListener] and the links to [linkListener] when the user adds them.
 * AppMappers.showAttachmentsDialog opens it with its arguments; a form's file question opens it
 * with show().
 */
class AttachmentsBottomSheetDialog : BottomSheetDialogFragment(), AttachmentListener {

    /**
     * In this class it is called only from the add button, with a copy of the file list; closing
     * the sheet any other way never calls it.
     */
    var attachmentListener: (List<Attachment>) -> Unit = {}

    var linkListener: (List<Attachment>) -> Unit = {}

    /**
     * Hears the busy flag of each uiState value the flow emits.
     */
    var statusListener: (Boolean) -> Unit = {}

    /** Hears each file and link the sheet holds when it closes. */
    var attachmentSelected: (Attachment) -> Unit = {}

    /** Runs when the sheet closes. */
    var closeListener: () -> Unit = {}

    lateinit var binding: AttachmentsBottomSheetBinding

    /**
     * viewModels keeps this sheet as the owner, but the override below makes the activity's
     * factory build the view model. It is created on first use, which must come after the sheet is
     * attached.
     */
    val viewModel by viewModels<AttachmentsDialogViewModel>()

    val dispatchers = DispatcherProvider(13)

    val permissionsManager = object : PermissionsManager {}

    /** The callback the photo album hands its images to once the permissions are granted. */
    var attachmentsCallback: AttachmentsCallback? = null

    /**
     * Files and links are kept apart so that a removal can try files first and the add button can
     * send each list to its own listener. The adapter shows the files followed by the links.
     */
    private val attachments = ArrayList<Attachment>()
    private val links = ArrayList<Attachment>()
    private val adapter = AttachmentAdapter(this)

    /**
     * Registered as field initialisers, because registerForActivityResult must be called before
     * the fragment is created. Each launcher hands its result to an AttachmentResultCallback made
     * with its own number: 1 for images, 2 for videos, 3 for documents and 0 for permissions.
     */
    val attachmentsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { AttachmentResultCallback(this, 1).onActivityResult(it) }
    val videoPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { AttachmentResultCallback(this, 2).onActivityResult(it) }
    val documentPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { AttachmentResultCallback(this, 3).onActivityResult(it) }
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { AttachmentResultCallback(this, 0).onActivityResult(it) }

    /**
     * Because this reads requireActivity, it throws if it is read before the sheet is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and set only here, so reading it before onCreateView throws.
        binding = AttachmentsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // An absent folder becomes an empty string, and an absent limit reads as 0.
        viewModel.currentFolder.value = args.getString("sectionName").orEmpty()
        viewModel.imageCount = args.getInt("imagesLimit")
        viewModel.totalCount = args.getInt("documentsLimit")
        viewModel.attachmentLimit = args.getInt("formsAttachmentLimit")
        // On first creation the lists come from the arguments. After a recreation the saved copies
        // win, so removals and uploads made since opening survive. Links arrive as Link values and
        // are stored as text/uri-list attachments.
        if (savedInstanceState == null) {
            args.getParcelableArrayList<Attachment>("attachmentsList")?.let { attachments.addAll(it) }
            args.getParcelableArrayList<Link>("linksList")?.forEach { links.add(it.toAttachment()) }
        } else {
            savedInstanceState.getParcelableArrayList<Attachment>("savedAttachments")?.let { attachments.addAll(it) }
            savedInstanceState.getParcelableArrayList<Attachment>("savedLinks")?.let { links.addAll(it) }
        }
        // The link button shows unless hideLinks is set. The video button shows only when
        // showVideo is set, and both flags default to false.
        binding.link.visibility = if (args.getBoolean("hideLinks")) View.GONE else View.VISIBLE
        binding.recordedVideos.visibility = if (args.getBoolean("showVideo")) View.VISIBLE else View.GONE
        binding.attachmentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.attachmentsList.adapter = adapter
        // A button's index in this list is the action number its click listener gets: deviceBounds
        // 0, album 1, videos 2, documents 3, link 4, Drive 5.
        listOf(binding.deviceBounds, binding.photoAlbum, binding.recordedVideos, binding.documents, binding.link, binding.googleDrive)
            .forEachIndexed { action, button -> button.setOnClickListener(AttachmentsClickListener(this, action)) }
        // pickButton reuses action 3, the one the documents button has.
        binding.pickButton.setOnClickListener(AttachmentsClickListener(this, 3))
        binding.backButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { dismiss() }
        // The listeners get copies, so later changes to the sheet's lists never reach them.
        // dismiss then runs onDismiss, so every item is reported again through attachmentSelected.
        binding.addButton.setOnClickListener {
            attachmentListener(ArrayList(attachments))
            linkListener(ArrayList(links))
            dismiss()
        }
        // Files come back both from attachmentAdded here and from AttachmentUploaded actions
        // below, each through add. A link from linkAdded is converted and appended, then the list
        // is redrawn.
        viewModel.attachmentAdded.observe(viewLifecycleOwner) { add(it) }
        viewModel.linkAdded.observe(viewLifecycleOwner) { links.add(it.toAttachment()); refreshList() }
        // AttachmentsCallback is built with 5 for the all-images flag and with 4 for the uploading
        // flag.
        viewModel.allImagesSelected.observe(viewLifecycleOwner) { AttachmentsCallback(this, 5).onStateChanged(it) }
        viewModel.uploading.observe(viewLifecycleOwner) { AttachmentsCallback(this, 4).onStateChanged(it) }
        // These collectors run in the view's lifecycle scope and are cancelled when the view is
        // destroyed. A collect suspends until its flow ends, so each one gets its own launch to
        // run side by side with the others.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { viewModel.uiState.collect { ButtonStateUpdater(this@AttachmentsBottomSheetDialog)(it); statusListener(it.busy) } }
            launch {
                viewModel.actions.collect { if (it is AttachmentsDialogActions.AttachmentUploaded) add(it.attachment) }
            }
            launch {
                viewModel.messages.collect {
                    // Each message appears twice: as the status text and through
                    // DimensionUtils.showMessage with its error flag.
                    binding.status.text = getString(it.messageResource)
                    DimensionUtils.showMessage(binding.root, it.messageResource, it.isError)
                }
            }
        }
        // Shows the restored or given lists at once and reports the files to the view model before
        // any event arrives.
        refreshList()
    }

    override fun onAttachmentRemove(attachment: Attachment) {
        // Files are tried first. remove returns false when the item is not there, and then links
        // are tried. Matching uses data-class equality, so the first equal entry is the one
        // removed.
        if (!attachments.remove(attachment)) links.remove(attachment)
        refreshList()
    }

    /** The photo album's [images]: the instructions are shown, then they go to the image editor. */
    suspend fun onResult(images: List<ImageEdit>) = instructionDialogCoroutine(images)

    /** Whether the file at [uri] is of a kind that can be attached. */
    fun isValidAttachment(uri: Uri): Boolean =
        AppMappers().isSupportedExtension(getFileName(uri).substringAfterLast('.', "").lowercase())

    /** Shows or clears the message that the picked file can't be attached. */
    fun showFileError(show: Boolean) {
        // An empty string clears whatever status text was shown.
        binding.status.text = if (show) getString(com.branelor.app.R.string.attachments_invalid_file) else ""
    }

    /** The display name of the file at [uri]. */
    fun getFileName(uri: Uri): String =
        query(uri, OpenableColumns.DISPLAY_NAME)?.let { it as? String } ?: uri.lastPathSegment.orEmpty()

    /** The size in bytes of the file at [uri]. */
    fun getFileSize(uri: Uri): Long =
        (query(uri, OpenableColumns.SIZE) as? Long) ?: uri.path?.let { File(it).length() } ?: 0L

    /** The MIME type of the file at [uri]. */
    fun getFileType(uri: Uri): String =
        requireContext().contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileName(uri).substringAfterLast('.'))
            ?: "application/octet-stream"

    private fun query(uri: Uri, column: String): Any? =
        if (uri.scheme != "content") null
        else requireContext().contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) null
            else if (column == OpenableColumns.SIZE) cursor.getLong(0) else cursor.getString(0)
        }

    /**
     * Appends with no duplicate check, then redraws.
     */
    private fun add(attachment: Attachment) {
        attachments.add(attachment)
        refreshList()
    }

    private fun refreshList() {
        // Builds a new combined list on each call, files first, so the adapter never holds the
        // sheet's own mutable lists. Only the files, not the links, go to onImagesChanged.
        adapter.submitList(attachments + links)
        viewModel.onImagesChanged(attachments)
    }

    /**
     * The url fills id, public_url and fileName. Two links with the same url are therefore equal,
     * and a removal takes the first one.
     */
    private fun Link.toAttachment() = Attachment(id = url, public_url = url, fileName = url, mime_type = "text/uri-list")

    override fun onSaveInstanceState(outState: Bundle) {
        // Both lists are saved so that onViewCreated restores them in place of the arguments after
        // a recreation.
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("savedAttachments", attachments)
        outState.putParcelableArrayList("savedLinks", links)
    }

    /**
     * Runs on every close, whether by add, cancel or back. For a sheet opened by show(), this
     * means selectAttachment hears each item and then closeAttachment hears origin.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (attachments + links).forEach(attachmentSelected)
        closeListener()
    }

    /** setCancelable() (the short name the sheet's callbacks call). */
    fun o0(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /** The dialog's view model (Java-style accessor that the upload actions call). */
    fun viewModel(): AttachmentsDialogViewModel = viewModel

    companion object {
        /**
         * Opens the sheet over [manager] (tag [origin], its files going to the [origin] folder) with
         * the files already given; when the sheet closes, [selectAttachment] hears each file and link
         * it holds, then [closeAttachment] hears [origin]; at most [attachmentsLimit] files (links hidden).
         */
        fun show(
            manager: FragmentManager,
            attachments: ArrayList<Attachment>,
            origin: String,
            selectAttachment: (Any?) -> Unit,
            closeAttachment: (Any?) -> Unit,
            attachmentsLimit: Int,
        ) {
            val dialog = AttachmentsBottomSheetDialog()
            dialog.attachmentSelected = selectAttachment
            // Wrapped so that the caller's callback receives the origin rather than nothing.
            dialog.closeListener = { closeAttachment(origin) }
            dialog.arguments = bundleOf("attachmentsList" to attachments, "sectionName" to origin,
                "hideLinks" to true, "formsAttachmentLimit" to attachmentsLimit)
            // The origin is also the fragment tag, so findFragmentByTag(origin) finds the open
            // sheet.
            dialog.show(manager, origin)
        }
    }
}
