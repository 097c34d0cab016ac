/*
 * Suspends while passing each details emission to onFormDetailsEmission. collectLatest cancels an
 * unfinished handler when a newer value arrives.
 */
package app.forms.details

import com.branelor.media.formsv2.details.FormV2DetailsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun FormV2DetailsFragment.collectFormDetailsState() {
    formV2DetailsViewModel.detailsEmissions.collectLatest { onFormDetailsEmission(it) }
}
