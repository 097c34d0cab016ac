/*
 * Fetches one class's details and turns failure into null.
 */
package classdetails

import java.io.IOException

/** Loads a class's details; null when the server gives none. */
class GetClassInfoUseCase(private val api: ClassInfoApi) {
    /**
     * Network failures (IOException) also give null; any other exception reaches the caller.
     */
    suspend operator fun invoke(classId: String): ClassInfoDTO? = try {
        val response = api.getClassInfo(classId)
        if (response.isSuccessful) response.body() else null
    } catch (e: IOException) {
        null
    }
}
