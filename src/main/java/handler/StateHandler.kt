package handler

/** What a screen's state view does for one [state.LoadState]. */
interface StateHandler

/** For an empty list. */
class EmptyStateHandler : StateHandler

/** For an error, with its string resource. */
class ErrorStateHandler(@JvmField val error: Int) : StateHandler
