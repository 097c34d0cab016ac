/*
 * Four success-or-failure results that the use cases build from a Resource, so callers handle a
 * closed set of cases with when.
 */
package behaviorusecase

import behaviordomain.ClassReward
import behaviordomain.StudentOverview
import behaviordomain.TeacherNote

/** The outcome of loading a student's notes. */
sealed class NotesResult {
    data class Success(val notes: List<TeacherNote>) : NotesResult()
    /**
     * message is null when the Resource was neither a success nor an error.
     */
    data class Failure(val message: String?) : NotesResult()
}

/** The outcome of sending a note; on success, the note as stored. */
sealed class SendMessageResult {
    /**
     * Holds the note the use case built before sending, with its locally set date, not a note read
     * back from the server.
     */
    data class Success(val message: TeacherNote) : SendMessageResult()
    data class Failure(val message: String?) : SendMessageResult()
}

/** The outcome of loading a student's overview. */
sealed class OverviewResult {
    data class Success(val overview: StudentOverview) : OverviewResult()
    data class Failure(val message: String?) : OverviewResult()
}

/** The outcome of loading the class's rewards. */
sealed class NoteAttachmentsResult {
    data class Success(val attachments: List<ClassReward>) : NoteAttachmentsResult()
    data class Failure(val message: String?) : NoteAttachmentsResult()
}
