// Stand-in for the boxing of kotlin.Boolean (java.lang.Boolean.valueOf) under a made-up name: the type and its boxing call.
package chatstate

typealias BooleanValue = Boolean

/** The boxed [value], as handed to a lambda that takes a Boolean. */
@Suppress("FunctionName", "NOTHING_TO_INLINE")
inline fun BooleanValue(value: Boolean): BooleanValue = value
