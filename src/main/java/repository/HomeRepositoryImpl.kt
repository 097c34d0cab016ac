package repository

import app.remote.adapter.ApiAdapter
import result.Result
import usecase.CurrentSectionUseCase

/** Loads the home of the selected section ([currentSection]) through [remoteSource], an ApiAdapter over the HomeApi. */
class HomeRepositoryImpl(
    private val remoteSource: ApiAdapter,
    private val currentSection: CurrentSectionUseCase,
) : HomeRepository {
    override suspend fun fetchSection(): Result =
        remoteSource.fetchHomeSection(currentSection.requireCurrentSection().id.toLongOrNull() ?: 0L)
}
