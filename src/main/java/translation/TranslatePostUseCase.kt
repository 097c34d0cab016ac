package translation

import java.io.IOException
import models.TranslatedItemDisplayState
import streamsapi.StreamsApi
import streamsapi.TranslateRequest

/** Translates a stream post into [language]; null when the server gives no translation. */
class TranslatePostUseCase(private val api: StreamsApi) {
    suspend operator fun invoke(postId: String, language: String): TranslatedItemDisplayState? = try {
        val response = api.translatePost(postId, TranslateRequest(language))
        val body = response.body()
        if (response.isSuccessful && body?.text != null) {
            TranslatedItemDisplayState(postId, body.text, body.language ?: language, isTranslated = true)
        } else {
            null
        }
    } catch (e: IOException) {
        null
    }
}
