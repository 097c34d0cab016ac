/*
 * Loads an account's wards, sorts them by name and publishes them to the cached wards flow. When
 * the list is not empty, it reselects the ward whose id was last stored in preferences, or else
 * the first ward. A failed response returns ResourceError and leaves the cache unchanged.
 */
package domain.ward

import app.ward.WardRepository
import extensions.isFailure
import model.Ward
import app.prefs.PreferenceStore
import resource.ResourceError
import resource.ResourceSuccess

class WardListUseCase(val repository: WardRepository) : WardsLoader {
    override suspend fun loadWards(accountId: Int): Any {
       // For accountId 42 this is "urn:branelor:global:sso:client:42".
       val clientUrn = "urn:branelor:global:sso:client:$accountId"
       val response = repository.remoteDataSource.getWards(clientUrn)
       if (response.isFailure()) {
           return ResourceError()
       }
       // Sorting happens before caching, so observers of the wards flow and the first-ward
       // fallback both see name order.
       val wards = response.data.value.sortedWith(compareBy<Ward> { it.name })
       repository.localDataSource.cache.wards.value = wards
       if (wards.isNotEmpty()) {
           val preferences = repository.localDataSource.preferences as PreferenceStore
           val lastSelectedId = preferences.settings.sharedPreferences.getString("last_selected_ward", "") ?: ""
           // Fall back to the first ward when nothing was stored or the stored ward is gone.
           val selectedWard = if (lastSelectedId.length != 0) {
               wards.firstOrNull { it.id == lastSelectedId } ?: wards.first()
           } else {
               wards.first()
           }
           repository.selectWard(selectedWard)
       }
       return ResourceSuccess(wards)
    }
}
