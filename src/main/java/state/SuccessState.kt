package state

/**
 * The outcome of a finished action that went through: [value] is what it produced, for example
 * the string resource of the message to show, or the item the action was about.
 */
data class SuccessState(@JvmField val value: Any?)
