package extensions

import com.branelor.chat.ui.MessagesThreadFragment

/** The signed-in user's id, which the thread screen's file upload is filed under. */
fun MessagesThreadFragment.userId(): String = viewModel.currentUserId
