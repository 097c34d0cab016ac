/*
 * Picks which section to load and asks the remote source for that section's home.
 */
package repository

import app.menu.model.DiningTab
import app.remote.adapter.ApiAdapter
import kotlinx.coroutines.flow.first
import model.DiningStateUpdate
import result.Failure
import result.GenericError
import result.Result
import usecase.CurrentSectionUseCase

/**
 * Loads the home of the selected section ([currentSection]), or of the school's first Home section while none is
 * selected, through [remoteSource], an ApiAdapter over the HomeApi.
 */
class HomeRepositoryImpl(
    private val remoteSource: ApiAdapter,
    private val currentSection: CurrentSectionUseCase,
) : HomeRepository {
    override suspend fun fetchSection(): Result {
        // The fallback works only when currentSection is a SectionsRepository. Otherwise the cast
        // throws, runCatching swallows it, and the result is Failure(GenericError).
        val section = currentSection().first() as? DiningStateUpdate
            ?: runCatching { (currentSection as SectionsRepository).firstSection(DiningTab.HOME) }.getOrNull()
            ?: return Failure(GenericError)
        // An id that isn't a number becomes 0, so "abc" asks for section 0.
        return remoteSource.fetchHomeSection(section.id.toLongOrNull() ?: 0L)
    }
}
