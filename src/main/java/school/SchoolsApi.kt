package school

import organization.Organization
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** A term (grading period) of a school year. */
data class Term(val id: String, val name: String = "")

/** A school with its terms, first the current one. */
data class School(val id: Long, val name: String = "", val terms: List<Term> = emptyList())

/** Schools and the organization the app opens with. */
interface SchoolsApi {
    @GET("v1/schools/{schoolId}")
    suspend fun getSchool(@Path("schoolId") schoolId: Long): Response<School>

    @GET("v1/organizations/current")
    suspend fun getCurrentOrganization(): Response<Organization>
}
