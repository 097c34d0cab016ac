/*
 * Asks the streams API for a translation of one post. The content is wrapped in a display state
 * marked as translated, and a missing title becomes an empty string.
 */
package translation

import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatePostRequestDTO
import java.io.IOException
import models.TranslatedItemDisplayState
import streamsapi.StreamsApi

/** Translates a stream post into [language]; null when the server gives no translation. */
class TranslatePostUseCase(private val api: StreamsApi) {
    suspend operator fun invoke(postId: String, language: String): TranslatedItemDisplayState? = try {
        val response = api.translatePost(TranslatePostRequestDTO(postId, language))
        val body = response.body()
        // A successful answer without content is treated like a failed request and gives null.
        if (response.isSuccessful && body?.content != null) {
            TranslatedItemDisplayState(postId, body.content, language, isTranslated = true, title = body.title.orEmpty())
        } else {
            null
        }
    } catch (e: IOException) {
        // Network failures also give null, while any other exception reaches the caller.
        null
    }
}
