package app.chat.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.UserProfile
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI

/** The signed-in user (see MessagesThreadViewModel.getCurrentUser), as the thread's attachment holders read it (for the flagged icon). */
fun MessagesThreadViewModel.currentUser(): UserProfile = getCurrentUserUseCase.currentUser().value

/**
 * The lifecycle that voice-message playback follows: the app's process, since the view model
 * outlives any one screen's views.
 */
val MessagesThreadViewModel.lifecycleOwner: LifecycleOwner
    get() = ProcessLifecycleOwner.get()

/** Whether the message was flagged, as the holders call it. */
fun MessageUI.isFlagged(): Boolean = isFlagged

/** Who flagged the message and who may see that, as the holders call it. */
fun MessageUI.getFlagDetails(): FlagDetailsUI = flagDetails
