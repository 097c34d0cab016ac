/*
 * Keeps the state for an attachments dialog: added links and attachments, plus flags the UI
 * observes, such as the link limit, busy, ready and whether all images are selected.
 * uploadAttachment picks a route from currentFolder. Inside a "forms_attachments" folder it writes
 * image or document content locally and publishes an Attachment marked not uploaded. Anywhere else
 * it hands the item to the repository or to the coroutine members. Errors and confirmations clear
 * busy and then go through the base view model's error and message states.
 */
package com.branelor.attachments

import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attachments.ButtonState
import attachments.DocumentAttachment
import app.attachments.Link
import app.attachments.VideoAttachment
import app.imageeditor.ImageEdit
import app.mappers.AppMappers
import app.util.CommonUtils
import com.branelor.app.R
import results.ResultState.Success as ResourceSuccess
import media.AttachmentType
import repository.AttachmentRepository
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import subscriptions.SessionRecorder
import base.BaseStateViewModel as BaseViewModel
import utils.DimensionUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream

class AttachmentsDialogViewModel(
    val repository: AttachmentRepository,
    private val mapper: AppMappers,
    private val getSubscriptionsUseCase: SessionRecorder
) : BaseViewModel<ButtonState, AttachmentsDialogActions>() {

    /**
     * Expected counts for the dialog: onImagesChanged compares against imageCount and chooses its
     * update path from imageCount and totalCount, and validateFileName reads attachmentLimit.
     */
    var totalCount = 0
    var imageCount = 0
    var attachmentLimit = 0

    private val attachments = MutableLiveData<ArrayList<Attachment>>()

    private val _attachmentAdded = MutableLiveData<Attachment>()
    val attachmentAdded: LiveData<Attachment> = _attachmentAdded

    private val _allImagesSelected = MutableLiveData(false)
    val allImagesSelected: LiveData<Boolean> = _allImagesSelected

    /**
     * Starts as an empty list, so addLink can add to it in place and isLimitReached always sees a
     * real size.
     */
    val links = MutableLiveData<ArrayList<Link>>(arrayListOf())
    private val _linkAdded = MutableLiveData<Link>()
    val linkAdded: LiveData<Link> = _linkAdded

    private val _limitReached = MutableLiveData(false)
    val limitReached: LiveData<Boolean> = _limitReached

    val currentFolder = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    private val _busy = MutableLiveData<Boolean>()
    val busy: LiveData<Boolean> = _busy

    private val _ready = MutableLiveData(false)
    val ready: LiveData<Boolean> = _ready

    private val _enabled = MutableLiveData(true)
    val enabled: LiveData<Boolean> = _enabled

    private val _uploading = MutableLiveData(false)
    val uploading: LiveData<Boolean> = _uploading

    val errorMessage = MutableLiveData<Int>()

    private val _result = MutableLiveData<Any>()
    val result: LiveData<Any> = _result

    /**
     * Both buttons start disabled.
     */
    override val initialState: ButtonState
        get() = ButtonState(uploadEnable = false, saveEnable = false)

    /**
     * The limit is checked before adding and again afterwards. With 9 links, the first check
     * passes, the link is added, and the second check sees 10 and sets limitReached to true.
     */
    fun addLink(link: Link) {
        if (isLimitReached(links.value).not()) {
            links.value?.add(link)
            _linkAdded.value = link
            _ready.value = true
        }
        isLimitReached(links.value)
    }

    private fun validateFileName(
        newAttachment: Attachment
    ) {
        // Under this condition neither the duplicate error nor the success message is shown.
        if (CommonUtils.isPositiveOrNull(attachmentLimit) && (attachments.value?.size ?: 0) > 10)
            return
        // A null list gives null here, which falls to the success message.
        val isNameAlreadyExists = attachments.value?.any { it.fileName == newAttachment.fileName }
        if (isNameAlreadyExists == true) {
            showError(R.string.attachment_name_already_exists)
        } else {
            showMessage(R.string.attachment_add_success)
        }
    }

    fun uploadAttachment(
        inputStream: InputStream?,
        id: String?,
        newAttachment: Any,
        filename: String,
        filesize: Long?
    ) {
        // currentFolder must be set before this call, because the value is force-unwrapped.
        if (currentFolder.value!!.contains("forms_attachments"))
            when (newAttachment) {
                is ImageEdit -> {
                    val description = newAttachment.imageDescription
                    inputStream?.let {
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        DimensionUtils.saveBitmap(bitmap, filename, id)
                    }
                    // filesize must be non-null on this path because it is force-unwrapped.
                    val attachment = Attachment(
                        id = id.orEmpty(),
                        fileName = filename,
                        mime_type = getMimeType(filename),
                        description = description,
                        isUploaded = false,
                        file_size = filesize!!
                    )
                    _attachmentAdded.value = attachment
                    validateFileName(attachment)
                }
                is DocumentAttachment -> {
                    // The content is written only when id/filename resolves to a path strictly
                    // inside the id folder. The stream is closed on rejection because nothing else
                    // will consume it.
                    if (!isInsideFolder("$id", filename)) {
                        inputStream?.close()
                        return
                    }
                    inputStream?.let {
                        writeStreamToFile(it, "$id/$filename")
                    }
                    val attachment = Attachment(
                        id = id.orEmpty(),
                        fileName = filename,
                        mime_type = getMimeType(filename),
                        isUploaded = false,
                        file_size = filesize!!
                    )
                    _attachmentAdded.value = attachment
                    validateFileName(attachment)
                }
            }
        else
            when (newAttachment) {
                is ImageEdit -> {
                    val description = newAttachment.imageDescription
                    // The request carries the file name, its derived MIME type and the image
                    // description. Each value the returned flow emits is handed to collectUpload
                    // with the original stream, and the collection is tied to viewModelScope.
                    repository.createAttachment(
                        currentFolder.value ?: "",
                        CreateAttachmentRequestDTO(
                            filename, getMimeType(filename), description
                        )
                    ).onEach {
                        collectUpload(
                            it,
                            inputStream,
                            filename,
                            id
                        )
                    }.launchIn(viewModelScope)
                }
                is VideoAttachment -> {
                    viewModelScope.launch {
                        addVideoAttachment(filename)
                    }
                }
                is DocumentAttachment -> {
                    viewModelScope.launch {
                        createAttachment(
                            inputStream,
                            filename,
                            id
                        )
                    }
                }
            }
    }

    /**
     * Three separate checks, so more than one update can run. The all-images flag is true only
     * when the count of items whose MIME type maps to IMAGE equals imageCount exactly, and a null
     * list makes it false.
     */
    fun onImagesChanged(data: ArrayList<Attachment>?) {
        if (CommonUtils.isPositiveOrNull(imageCount)) _allImagesSelected.value =
            data?.filter { AttachmentType.findFileType(it.mime_type) == AttachmentType.IMAGE }?.size == imageCount
        if (CommonUtils.isPositiveOrNull(totalCount)) viewModelScope.launch { updateImageCount(data) }
        if (CommonUtils.isZeroOrNull(imageCount) && CommonUtils.isZeroOrNull(totalCount)) viewModelScope.launch {
            updateTotal(
                data
            )
        }
    }

    /**
     * At 10 or more links the limit counts as reached. The flag is written on every call, so a
     * later call with fewer links clears it again.
     */
    fun isLimitReached(links: ArrayList<Link>?): Boolean {
        return if (links != null && links.size >= 10) {
            _limitReached.value = true
            return true
        } else {
            _limitReached.value = false
            return false
        }
    }

    private fun getMimeType(filename: String): String {
        // Takes the text after the last dot, so "photo.jpg" gives "jpg". A name with no dot is
        // used whole as the extension, and any unknown extension falls back to the generic binary
        // type.
        val extension = filename.substringAfterLast('.')
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }

    /**
     * Premium access needs a successful subscription result with premium enabled and legacy not
     * enabled. Any other result counts as no access.
     */
    suspend fun hasPremiumAccess(): Boolean {
        return when (val subscriptionState = getSubscriptionsUseCase()) {
            is ResourceSuccess -> subscriptionState.data.let { it.premium.enabled && !it.legacy.enabled }
            else -> false
        }
    }

    fun showError(messageResource: Int) {
        // postValue is used so busy can be cleared from any thread before the state change is
        // launched.
        _busy.postValue(false)
        viewModelScope.launch {
            showErrorState(messageResource)
        }
    }

    fun showMessage(messageResource: Int) {
        _busy.postValue(false)
        viewModelScope.launch {
            showMessageState(messageResource)
        }
    }

    /**
     * Both paths are canonicalised so that ".." segments and links are resolved. For example,
     * folder "abc" with "../x.pdf" resolves outside abc and is rejected. The separator suffix also
     * rejects a sibling such as "abc2" and the folder itself.
     */
    private fun isInsideFolder(folder: String, fileName: String): Boolean {
        val base = File(folder).canonicalFile
        val target = File(base, fileName).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    private fun writeStreamToFile(inputStream: InputStream, filePath: String) {
        // use closes both streams even if the copy throws.
        inputStream.use { input ->
            val file = File(filePath)
            file.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }
}
