/*
 * Loads a thread's members, sorts them by ROLE_ORDER then NAME_ORDER, drops the signed-in user and
 * publishes the list.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadMembersViewModel
import common.OperationSuccess

private suspend fun MessagesThreadMembersViewModel.loadMembers(threadId: String) {
    val result = repository.getThreadMembers(threadId)
    // If the fetch fails, the previous member list stays as it was.
    if (result is OperationSuccess) {
        val members = result.data
            .map { threadMappers.toRecipientUI(it) }
            .sortedWith(compareBy(ROLE_ORDER, NAME_ORDER))
            .filter { it.userId != currentUserUseCase.getUser().value.id }
        mutableMembers.value = members
    }
}
