/*
 * Fetches one post by id and wraps the response in a Resource, passing the body through unchanged.
 */
package streams

import app.core.Resource
import resource.apiResource
import streamsapi.StreamPostDTO
import streamsapi.StreamsApi

/** Loads one announcement (a post of a class's stream) by its id. */
class GetAnnouncementUseCase(private val api: StreamsApi) {
    suspend operator fun invoke(announcementId: String): Resource<StreamPostDTO> =
        apiResource({ api.getPost(announcementId) }) { it }
}
