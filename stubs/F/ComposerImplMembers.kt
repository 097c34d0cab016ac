// Stand-in for the members of the runtime's internal ComposerImpl (K.s_2) that package F calls under R8's names: each hands on to the public Composer API.
package F

import androidx.compose.runtime.Composer

/** getSkipping */
fun Composer.B(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.P() = skipToGroupEnd()

/** startReplaceableGroup */
@Suppress("DEPRECATION")
fun Composer.U(key: Int) = startReplaceableGroup(key)

/** changed */
fun Composer.i(value: Any?): Boolean = changed(value)

/** rememberedValue */
fun Composer.K(): Any? = rememberedValue()

/** updateRememberedValue */
fun Composer.f0(value: Any?) = updateRememberedValue(value)

/** end(isNode): ends a node, or the replaceable group U opened. */
@Suppress("DEPRECATION")
fun Composer.t(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
