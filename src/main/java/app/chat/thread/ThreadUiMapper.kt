/*
 * Converts a thread with its participants into a ThreadUI by filling a ThreadSelection, with a
 * fallback for each thread field that may be null, and passing it through the view model's mapper.
 * The current user's id removes that user from the participant list and the title, and picks out
 * the user's own participant row for the privilege flag.
 */
package app.chat.thread

import app.util.CommonUtils
import common.BooleanUtils
import app.mappers.AppMappers
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.models.ThreadUI
import app.account.UserProfile
import translation.ThreadParticipant
import translation.ThreadSelection

private fun MessagesListViewModel.threadUiMapper(threadWithParticipants: ThreadWithParticipants): ThreadUI {
    val mapper = this.mapper

    val thread = threadWithParticipants.thread
    // Throws if the current user value is null or not a UserProfile, so one must already be set.
    val userId = (this.currentUser.value as UserProfile).userId
    // Kept unfiltered for the privilege lookup; the two lists built below both drop the current
    // user.
    val participants = threadWithParticipants.participants
    // A null thread does not fail here; each thread field falls back to the value given after the
    // elvis.
    val id = thread?.id ?: ""
    val creatorId = thread?.creatorId ?: ""
    val parentThreadType = thread?.parentThreadType ?: ""
    val parentThreadId = thread?.parentThreadId ?: ""
    val staticTitle = thread?.staticTitle ?: ""
    // The title comes from the static title and the other participants' titles joined by commas
    // (others titled A and B give A,B); the result replaces staticTitle below.
    val keeperTitle = AppMappers.resolveChatTitle(
        staticTitle, participants.filter { it.userId != userId }.joinToString(",") { it.actualTitle }
    )
    val lastActionTimestamp = CommonUtils.intOrZero(thread?.lastActionTimestamp).toString()
    val lastUserId = thread?.lastUserId ?: ""
    val participantsCount = thread?.participantsCount ?: ""
    // privilege reads userType from the row matching both the user and this thread's id, passing
    // null to orFalse when none matches; threadType falls back to THREAD_TYPE_DEFAULT.
    return mapper.toUi(
        ThreadSelection(
            id = id,
            creatorId = creatorId,
            parentThreadType = parentThreadType,
            parentThreadId = parentThreadId,
            staticTitle = keeperTitle,
            lastActionTimestamp = lastActionTimestamp,
            lastUserId = lastUserId,
            threadParticipants = participants.filter { it.userId != userId }
                .map { t ->
                    ThreadParticipant(
                        presence = t.presence,
                        userId = t.userId,
                        photo = t.photo,
                        actualTitle = t.actualTitle,
                        privilege = t.privilege,
                        email = t.email,
                        mobilePhoneNumber = t.mobilePhoneNumber,
                        userType = t.userType
                    )
                },
            participantsCount = participantsCount,
            unreadCount = CommonUtils.intOrZero(thread?.unreadCount),
            muteState = BooleanUtils.orFalse(thread?.muteState),
            maxNumberOfMessages = CommonUtils.intOrZero(thread?.maxNumberOfMessages),
            dateCreated = CommonUtils.intOrZero(thread?.dateCreated),
            teamMemberUserTypes = BooleanUtils.orFalse(thread?.teamMemberUserTypes),
            allowedActions = thread?.allowedActions ?: listOf(),
            staticAvatar = thread?.staticAvatar ?: "",
            threadType = thread?.threadType ?: "THREAD_TYPE_DEFAULT",
            dateLastCleared = CommonUtils.longOrZero(thread?.dateLastCleared),
            privilege = BooleanUtils.orFalse(participants.find { participant ->
                participant.userId == userId && thread?.id == participant.threadId
            }?.userType),
            allAllowedActions = BooleanUtils.orFalse(thread?.allAllowedActions),
            teamId = thread?.teamId ?: "",
            partnerId = thread?.partnerId ?: "",
            teamStaticTitle = thread?.teamStaticTitle ?: "",
        )
    )
}
