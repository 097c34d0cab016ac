/*
 * Fetches the current user remotely, caches it in the local user flow on success, and returns
 * ResourceSuccess with it; a failed response returns ResourceError.
 */
package domain.ward

import app.ward.WardRepository
import extensions.isFailure
import resource.ResourceError
import resource.ResourceSuccess

class CurrentUserUseCase (val repository: WardRepository) {
    suspend fun loadUser() : Any {
        val response = repository.remoteDataSource.getCurrentUser()
        if (response.isFailure()) {
            return ResourceError()
        }
        val user = response.data.value
        repository.localDataSource.cache.user.value = user
        return ResourceSuccess(user)
    }
}
