// Stand-in for androidx.compose.ui.text.style.TextAlign, boxed, under its machine-made name I0.g_2: the callers keep it in @JvmField fields, which Kotlin refuses for a value class type, so it is held as Any (a boxed TextAlign at run time).
package I0

typealias g_2 = Any
