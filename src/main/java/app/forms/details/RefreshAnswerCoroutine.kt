/*
 * Suspend callback that pushes the answer stored at a position back into the adapter. It passes a
 * DateAnswer with an empty date, or null when no answer is stored.
 */
package app.forms.details

import com.branelor.media.formsv2.details.FormV2DetailsFragment
import models.DateAnswer

class RefreshAnswerCoroutine(
    val fragment: FormV2DetailsFragment,
) : suspend (AnswerPosition) -> Unit {

    override suspend fun invoke(received: AnswerPosition) {
        val adapter = fragment.individualFormAdapter
        val value = fragment.getFormV2DetailsViewModel().answers.map[received.position]
        adapter.holderUpdate(received.position, value?.let {
            DateAnswer(it, "")
        })
    }
}
