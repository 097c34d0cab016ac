/*
 * Loads the current section's page and turns every outcome into a Result value, never letting a
 * failure throw except cancellation.
 */
package pagesdata

import pagesapi.PagesApi
import kotlinx.coroutines.CancellationException
import result.Failure
import result.Result
import result.Success
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/** The selected section's page, loaded from the server. */
class PagesRepository(
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val api: PagesApi,
) {
    /** The page of the selected section: [Success] with the page, or [Failure] with the cause. */
    suspend fun fetchPages(): Result = try {
        val response = api.getPage(currentSectionUseCase.currentSectionId())
        val body = response.body()
        // A non-success answer or an empty body gives a Failure carrying the HTTP code, for
        // example 404.
        if (response.isSuccessful && body != null) Success(body) else Failure(response.code())
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation stops the caller instead of becoming a Failure.
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
}
