package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.attachments.provider.domain.Attachment
import kotlinx.parcelize.Parcelize

/**
 * An assignment as the submit, view and preview screens show it: its texts, due date (raw and
 * formatted), the teacher who set it, its attachments and the student's [submission].
 */
@Keep
@Parcelize
data class AssignmentUI(
    val id: String = "",
    val classId: String = "",
    val title: String = "",
    val instructions: String = "",
    val dueDate: String = "",
    val formattedDueDate: String = "",
    val formattedCreateDate: String = "",
    val dueDateFormatted: String = "",
    val dueTimeFormatted: String = "",
    val maxPoints: String = "",
    val fileRequired: Boolean = false,
    val alternateLink: String = "",
    val teacher: TeacherUI = TeacherUI(),
    val attachments: List<Attachment> = listOf(),
    val submission: SubmissionUI = SubmissionUI(),
) : Parcelable

