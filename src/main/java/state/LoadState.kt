/*
 * Lets a list screen choose between an empty view and an error string.
 */
package state

/**
 * What a list screen shows in place of its items: nothing to show, or an error whose message is
 * the string resource [ErrorState.error].
 */
sealed class LoadState

object EmptyState : LoadState()

data class ErrorState(@JvmField val error: Int) : LoadState()
