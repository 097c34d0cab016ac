/*
 * Describes a stream row that can be translated. The interface maps each row's fields onto the
 * translation display state, so both row types can be translated. StreamItem and ExpandableItem
 * only add their own stored fields.
 */
package items

import com.branelor.attachments.provider.domain.Attachment
import models.TranslatedItemDisplayState
import java.util.Date

/**
 * One row of a class's stream: a post ([StreamItem]) or an announcement that only expands
 * ([ExpandableItem]). Each shows its text untranslated until a translation replaces it.
 */
sealed interface StreamListItem : TranslatedItemDisplayState {
    /**
     * Also supplies postId, so a translation is matched to the row by this id.
     */
    val id: String
    val description: String
    /**
     * Each data class defaults this to the full description when no preview is given.
     */
    val previewDescription: String
    val attachments: List<Attachment>
    val isExpanded: Boolean

    override val postId: String get() = id
    /**
     * StreamItem overrides this with its own title, while an announcement keeps the empty one.
     */
    override val title: String get() = ""
    /**
     * The full description is the text sent for translation, not the preview.
     */
    override val text: String get() = description
    override val language: String get() = ""
    /**
     * Neither row type overrides language or isTranslated, so every row starts untranslated with
     * no language.
     */
    override val isTranslated: Boolean get() = false

    /** The post's id; the same as [id]. */
    fun id(): String = id
}

/**
 * A post of the stream: its title and text (each with a shortened preview shown while collapsed),
 * attachments, the Google Classroom link it came from (empty: none) and the due date of classwork.
 */
data class StreamItem(
    override val id: String = "",
    override val title: String = "",
    val previewTitle: String = title,
    override val description: String = "",
    override val previewDescription: String = description,
    override val attachments: List<Attachment> = emptyList(),
    val googleClassroomUrl: String = "",
    val dueDate: Date? = null,
    override val isExpanded: Boolean = false,
) : StreamListItem

/** An announcement of the stream: a text that expands, with its attachments. */
data class ExpandableItem(
    override val id: String = "",
    override val description: String = "",
    override val previewDescription: String = description,
    override val attachments: List<Attachment> = emptyList(),
    override val isExpanded: Boolean = false,
) : StreamListItem
