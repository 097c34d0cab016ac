// Stand-in for androidx.compose.ui.text.font.FontStyle, boxed, under its machine-made name B0.C_2: the callers keep it in @JvmField fields, which Kotlin refuses for a value class type, so it is held as Any (a boxed FontStyle at run time).
package B0

/**
 * Any value passes here, unlike the FontStyle value class.
 */
typealias C_2 = Any
