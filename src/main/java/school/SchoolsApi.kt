/*
 * Defines the school models Gson reads and the Retrofit endpoints that return them. School keeps
 * the raw nullable JSON fields private and exposes getters that fill in defaults: missing feed
 * settings become FeedSettings(), missing tabs become an empty list, and a missing or unparseable
 * time zone becomes the device's. These getters recompute on every access, so the tabs are
 * normalized again on each read.
 */
package school

import com.google.gson.annotations.SerializedName
import model.DiningStateUpdate
import organization.Organization
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import java.time.ZoneId

/** A term (grading period) of a school year. */
data class Term(val id: String, val name: String = "")

/** A school with its terms, first the current one, and its time zone (an IANA id such as "America/Chicago"). */
data class School(
    val id: Long,
    val name: String = "",
    val terms: List<Term> = emptyList(),
    @SerializedName("time_zone") val timeZone: String? = null,
    @SerializedName("feed_settings") private val feedSettingsOrNull: FeedSettings? = null,
    @SerializedName("tabs") private val tabsOrNull: List<DiningStateUpdate>? = null,
) {
    /** How the school shows its feed; the defaults when the server sends none. */
    val feedSettings: FeedSettings
        get() = feedSettingsOrNull ?: FeedSettings()

    /** The school's media sections (news, live feed, combined feed, ...), in the server's order. */
    val tabs: List<DiningStateUpdate>
        get() = tabsOrNull.orEmpty().map { it.normalized() }

    /** The school's time zone; the device's when the school gives none or one that is not known. */
    val timeZoneOrDefault: ZoneId
        get() = timeZone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
}

/** Schools and the organization the app opens with. */
interface SchoolsApi {
    /**
     * Returns the raw Retrofit Response, so callers must check isSuccessful and the body
     * themselves rather than catch an exception.
     */
    @GET("v1/schools/{schoolId}")
    suspend fun getSchool(@Path("schoolId") schoolId: Long): Response<School>

    /**
     * The startup logic uses the organization's id as a school id.
     */
    @GET("v1/organizations/current")
    suspend fun getCurrentOrganization(): Response<Organization>
}
