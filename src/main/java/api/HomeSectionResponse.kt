/*
 * Gson models of a section's home answer: the response holds the home content (events, combined
 * feed, menus) and meta with the logo. Every parameter has a default, so Kotlin gives each class a
 * no-argument constructor that Gson can use, and a key absent from the JSON leaves its field null.
 * @field:SerializedName puts the snake_case JSON key on the backing field, which is what Gson
 * reads, and @Keep keeps these names when the app is shrunk.
 */
package api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of GET v1/sections/{sectionId}/home. Every field may be missing. */
@Keep
data class HomeSectionResponse(
    @field:SerializedName("home")
    val home: HomeContentDTO? = null,
    @field:SerializedName("meta")
    val meta: HomeMetaDTO? = null,
)

/**
 * A missing key leaves its list null, while [] in the JSON gives an empty list, so the two cases
 * differ.
 */
@Keep
data class HomeContentDTO(
    @field:SerializedName("events")
    val events: List<HomeEventDTO>? = null,
    @field:SerializedName("combined_feed")
    val combinedFeed: List<HomeFeedItemDTO>? = null,
    @field:SerializedName("menus")
    val menus: List<HomeMenuDTO>? = null,
)

/**
 * start_at and end_at stay raw strings that nothing here parses, and a missing all_day is null
 * rather than false.
 */
@Keep
data class HomeEventDTO(
    @field:SerializedName("id")
    val id: Long? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("venue")
    val venue: String? = null,
    @field:SerializedName("all_day")
    val allDay: Boolean? = null,
    @field:SerializedName("start_at")
    val startAt: String? = null,
    @field:SerializedName("end_at")
    val endAt: String? = null,
    @field:SerializedName("custom_section_id")
    val customSectionId: Long? = null,
)

/**
 * One entry of the combined feed; every field, id included, is nullable, so a row must cope with
 * any of them missing.
 */
@Keep
data class HomeFeedItemDTO(
    @field:SerializedName("id")
    val id: Long? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("content")
    val content: String? = null,
    @field:SerializedName("content_text")
    val contentText: String? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("time_ago")
    val timeAgo: String? = null,
    @field:SerializedName("author")
    val author: String? = null,
    @field:SerializedName("author_avatar")
    val authorAvatar: String? = null,
    @field:SerializedName("cover_image")
    val coverImage: String? = null,
    @field:SerializedName("link")
    val link: String? = null,
    @field:SerializedName("source")
    val source: String? = null,
    @field:SerializedName("gallery_images")
    val galleryImages: List<String>? = null,
    @field:SerializedName("image_large")
    val imageLarge: String? = null,
)

/**
 * One menu's meals, each a string or null when that meal is not sent.
 */
@Keep
data class HomeMenuDTO(
    @field:SerializedName("breakfast")
    val breakfast: String? = null,
    @field:SerializedName("lunch")
    val lunch: String? = null,
    @field:SerializedName("dinner")
    val dinner: String? = null,
)

/**
 * logo_url is the only meta key read; Gson drops any other key it finds under meta.
 */
@Keep
data class HomeMetaDTO(
    @field:SerializedName("logo_url")
    val logoUrl: String? = null,
)
