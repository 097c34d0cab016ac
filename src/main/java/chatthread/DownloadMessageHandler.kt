package chatthread

import androidx.fragment.app.Fragment
import app.chat.thread.SnackbarMessageHandler

/**
 * The download's message handler: the same object as the snackbar handler it reports errors to;
 * its kind selects the screen that started the download.
 */
typealias DownloadMessageHandler = SnackbarMessageHandler

/** The screen that started the download. */
val DownloadMessageHandler.fragment: Fragment
    get() = fragT
