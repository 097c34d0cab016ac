/*
 * Submits the questions to the details adapter and shows the number still unanswered as a plural
 * string in the done badge. It also makes the progress bar and the badge visible.
 */
package app.forms.details

import android.text.SpannableStringBuilder
import android.view.View
import com.branelor.media.formsv2.R
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import model.FormQuestion

internal fun FormV2DetailsFragment.updateQuestionCount(questions: List<FormQuestion>) {
    individualFormAdapter.submitList(questions)

    // For five questions with two answered, countFinal is 3. That number picks the plural form and
    // also fills its placeholder.
    val countFinal = questions.count { !it.isAnswered }
    // When the fragment has no view, this is null and no quantity string is built.
    val resourcesFragment = view?.resources
    val questionCount = resourcesFragment?.getQuantityString(
        R.plurals.form_title_count,
        countFinal,
        countFinal.toString()
    )

    val questionCountString = SpannableStringBuilder()
        .append(questionCount)

    binding.formProgressBar.visibility = View.VISIBLE
    binding.formIsDoneBadge.visibility = View.VISIBLE
    binding.formIsDoneBadge.text = questionCountString.toString()
}
