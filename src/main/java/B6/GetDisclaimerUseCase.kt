/*
 * Looks up the current section id first, then fetches that section's disclaimer and wraps the
 * outcome in a Resource.
 */
package B6

import app.core.Resource
import com.branelor.media.dining.provider.repository.remote.api.DiningApi
import data.DiningLink
import resource.apiResource
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/** Loads the selected dining section's disclaimer link. */
class GetDisclaimerUseCase(
    private val api: DiningApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
) {
    suspend operator fun invoke(): Resource<DiningLink> {
        val sectionId = currentSectionUseCase.currentSectionId()
        // A missing link or title becomes an empty string, so the DiningLink always carries
        // non-null text.
        return apiResource({ api.getDisclaimer(sectionId) }) { DiningLink(it.link.orEmpty(), it.title.orEmpty()) }
    }
}
