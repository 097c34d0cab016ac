package assignments

import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import L9.SubmissionHistoryCategory
import L9.SubmissionHistoryValue
import com.google.gson.annotations.SerializedName

/** An assignment as the assignments API returns it. */
data class AssignmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("class_id") val classId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("instructions") val instructions: String? = null,
    @SerializedName("due_date") val dueDate: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("max_points") val maxPoints: String? = null,
    @SerializedName("file_required") val fileRequired: Boolean? = null,
    @SerializedName("alternate_link") val alternateLink: String? = null,
    @SerializedName("teacher") val teacher: TeacherDTO? = null,
    @SerializedName("attachments") val attachments: List<CreateAttachmentResponse>? = null,
    @SerializedName("submission") val submission: SubmissionDTO? = null,
)

/** The teacher who set an assignment. */
data class TeacherDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("user_id") val userId: String? = null,
)

/** A student's submission of an assignment, with its latest content. */
data class SubmissionDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("class_id") val classId: String? = null,
    @SerializedName("student_id") val studentId: String? = null,
    @SerializedName("assignment_id") val assignmentId: String? = null,
    @SerializedName("reviewed") val reviewed: Boolean? = null,
    @SerializedName("turned_in") val turnedIn: Boolean? = null,
    @SerializedName("grade") val grade: String? = null,
    @SerializedName("draft_grade") val draftGrade: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("turned_in_at") val turnedInAt: String? = null,
    @SerializedName("reviewed_at") val reviewedAt: String? = null,
    @SerializedName("content") val content: SubmissionContentDTO? = null,
    @SerializedName("feedback") val feedback: String? = null,
    @SerializedName("student_name") val studentName: String? = null,
)

/** One handed-in version of a submission: its text, the teacher's feedback and attachments. */
data class SubmissionContentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("feedback") val feedback: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("turned_at") val turnedAt: String? = null,
    @SerializedName("attachments") val attachments: List<CreateAttachmentResponse>? = null,
)

/** What the student hands in: a new version of the submission, as its history keeps it. */
data class SubmitAssignmentRequest(
    @SerializedName("category") val category: SubmissionHistoryCategory,
    @SerializedName("new_value") val newValue: SubmissionHistoryValue,
)
