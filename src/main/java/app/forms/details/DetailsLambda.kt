/*
 * Acts as the callback that the attachment sheet calls with a value. The kind chosen at
 * construction picks the path. The question's position is read from findPosition on each call, not
 * stored, so each call uses whatever position it holds at that moment. Both paths work on the
 * details view model's answers map, keyed by that position.
 */
package app.forms.details

import androidx.lifecycle.viewModelScope
import attachments.AttachmentItem
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import extensions.isNotNullOrEmpty
import kotlinx.coroutines.launch
import models.DateAnswer

class DetailsLambda(
    val fragment: FormV2DetailsFragment,
    val findPosition: QuestionPosition,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val position = findPosition.position

        // Kind 0 adds a picked attachment to the answer, any other kind refreshes the answer with the given text.
        when (kind) {
            0 -> {
                // A null attachment does nothing. A non-null value that is not an Attachment
                // throws ClassCastException.
                val attachment = value as Attachment?
                if (attachment != null) {
                    with(fragment.getFormV2DetailsViewModel()) {
                        // Starts from a copy of any attachments already stored at this position,
                        // so the list in the map is replaced rather than changed in place.
                        val newValue: MutableList<AttachmentItem> = ArrayList()
                        newValue.addAll(answers.map[position].orEmpty())
                        val item = AttachmentItem(
                            attachment.id,
                            attachment.fileName,
                            attachment.public_url,
                            attachment.mime_type,
                            attachment.fileSize.toString(),
                            flagged = attachment.isFlagged
                        )
                        // The item is added only if the list is below the limit and holds no equal
                        // item. For example, with maxAttachments 3 and three items stored, a
                        // fourth pick is dropped, but the unchanged list is still written back.
                        if (newValue.size < maxAttachments && !newValue.contains(item)) {
                            newValue.add(item)
                        }
                        answers.map[position] = newValue
                        // hideMenuEffect runs in the view model's scope, after the map has already
                        // been updated.
                        viewModelScope.launch {
                            hideMenuEffect(position)
                        }
                    }
                }
            }

            else -> {
                // A null or empty string skips the refresh. A non-string value throws
                // ClassCastException.
                val date = value as String?
                if (date.isNotNullOrEmpty()) {
                    val adapter = fragment.individualFormAdapter
                    // With no answer stored, orEmpty gives DateAnswer an empty list.
                    val answer = fragment.getFormV2DetailsViewModel().answers.map[position]
                    adapter.holderUpdate(
                        position,
                        DateAnswer(answer.orEmpty(), date ?: "")
                    )
                }
            }
        }
    }
}
