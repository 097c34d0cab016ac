package staffdata

import com.branelor.media.staff.provider.repository.remote.api.StaffApi
import com.branelor.media.staff.provider.repository.remote.api.models.StaffMemberResponse
import com.branelor.media.staff.ui.model.StaffMemberUI
import feedpaging.PageNumberSource
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/**
 * Builds the paging sources of the selected section's staff directory, filtered by [categoryId]
 * and the search's [query] (null: every member). The last source built is kept in
 * [staffDataSource] so a new filter can invalidate it.
 */
class StaffDataSourceFactory(
    private val api: StaffApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
) {
    var categoryId: Long? = null

    var query: String? = null

    var staffDataSource: PageNumberSource<StaffMemberUI>? = null
        private set

    fun create(): PageNumberSource<StaffMemberUI> {
        val filter = categoryId
        val search = query
        val source = PageNumberSource { page, perPage ->
            val response = api.getStaffDirectory(currentSectionUseCase.currentSectionId(), page, perPage, filter, search)
            val body = response.body()
            if (!response.isSuccessful || body == null) throw HttpException(response)
            // The server names the list directory, directories or results depending on the query.
            val members = body.directory ?: body.directories ?: body.results ?: emptyList()
            members.map(::map) to body.meta?.nextPage
        }
        staffDataSource = source
        return source
    }

    private fun map(member: StaffMemberResponse): StaffMemberUI = StaffMemberMapper().toUi(member)
}
