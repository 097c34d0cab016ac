package repository

import app.remote.adapter.ApiAdapter
import result.Result

/** Loads the home of section [sectionId] through [remoteSource], an ApiAdapter over the HomeApi. */
class HomeRepositoryImpl(
    private val remoteSource: ApiAdapter,
    private val sectionId: Long,
) : HomeRepository {
    override suspend fun fetchSection(): Result = remoteSource.fetchHomeSection(sectionId)
}
