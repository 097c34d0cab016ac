/*
 * Shared lambdas: a no-op Boolean callback, recipient sort keys by role rank and by full name, and
 * a predicate for threads that do not exist yet.
 */
package app.chat.thread

import com.branelor.chat.R
import com.branelor.chat.ui.models.RecipientUI

internal val IGNORE: (Boolean) -> Unit = {}

// Parents first, then students, then everyone else.
internal val ROLE_ORDER: (RecipientUI) -> Comparable<*>? = { if (it.role == R.string.parent_label) -1 else if (it.role == R.string.student_label) 0 else 1 }

internal val NAME_ORDER: (RecipientUI) -> Comparable<*>? = { it.fullName }

/**
 * True for every ThreadStatus except ExistingThread.
 */
internal val NOT_EXISTING_THREAD: (ThreadStatus) -> Boolean = { it != ThreadStatus.ExistingThread }
