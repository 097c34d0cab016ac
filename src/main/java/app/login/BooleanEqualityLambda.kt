/*
 * Boolean equality as a function object: true only when both arguments match.
 */
package app.login

object BooleanEqualityLambda : (Boolean, Boolean) -> Boolean {
    override operator fun invoke(a: Boolean, b: Boolean) = a == b
}
