/*
 * Opens the attachment bottom sheet for one question. It first takes that question's attachments
 * out of the answers map and turns them into Attachment objects for the sheet. It then hands the
 * sheet two DetailsLambda callbacks that share the same position: kind 0 adds picked attachments
 * back into the map, and kind 1 refreshes the answer.
 */
package app.forms.details

import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.media.formsv2.details.FormV2DetailsFragment

class ShowAttachmentsCoroutine(
    val fragment: FormV2DetailsFragment,
) : suspend (QuestionPosition) -> Unit {

    override suspend fun invoke(received: QuestionPosition) {
        val manager = fragment.parentFragmentManager
        val viewModel = fragment.getFormV2DetailsViewModel()
        // Stays empty when nothing was stored, so the sheet then opens with no attachments.
        val newAttachments: MutableList<Attachment> = ArrayList()
        // Taken out of the answer: the sheet gives back what it holds when it closes.
        val members = viewModel.answers.map.remove(received.position)
        if (members != null) {
            newAttachments.addAll(members.map {
                Attachment(it.id, it.url, it.url, it.fileName, it.mimeType, isFlagged = it.flagged)
            })
        }

        // The sheet gets a copy of the list and the same limit that DetailsLambda checks before
        // adding an item.
        AttachmentsBottomSheetDialog.show(manager, ArrayList(newAttachments),
            origin = "forms_attachments",
            selectAttachment = DetailsLambda(fragment, received, 0),
            closeAttachment = DetailsLambda(fragment, received, 1),
            attachmentsLimit = fragment.getFormV2DetailsViewModel().maxAttachments)
    }
}
