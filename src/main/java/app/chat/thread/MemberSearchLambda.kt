/*
 * Filters the thread's members by a search query, matching it against each member's lowercased
 * full name, and reruns the filter whenever searchQuery emits.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.RecipientUI
import java.util.Locale

private fun MessagesThreadViewModel.filterMembers(query: String?) {
    val normalizedQuery = query!!.lowercase(Locale.getDefault()).trim()
    val currentList = members.value
    val filteredList =
        if (normalizedQuery.length >= 3) {
            currentList?.filter {
                it.fullName.lowercase(Locale.getDefault()).contains(normalizedQuery)
            }?.toMutableList() ?: emptyList()
        } else {
            currentList
        }
    filteredMembers.value = filteredList
}

// Starts filtering the member list whenever the search query changes.
private fun MessagesThreadViewModel.onMembersLoaded(memberList: List<RecipientUI>?) {
    filteredMembers.addSource(searchQuery) { query -> filterMembers(query) }
}
