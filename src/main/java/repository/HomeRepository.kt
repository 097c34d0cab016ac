package repository

import result.Result

/** A section's home screen content. */
interface HomeRepository {
    /** Loads the section's home: Success with a model.HomeSection, or Failure. */
    suspend fun fetchSection(): Result
}
