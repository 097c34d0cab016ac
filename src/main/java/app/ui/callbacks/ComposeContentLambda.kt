/*
 * Holds the arguments for one composable call and replays them when invoked with a composer and
 * change flags. invoke hands off to renderContent, which picks the callee by kind: kind 0 passes
 * target as a Function0 to d_2.b, and any other kind passes target as a Modifier to
 * ToggleContent.render.
 */
package app.ui.callbacks

import androidx.compose.ui.Modifier

import runtime.ChangedFlags
import androidx.compose.runtime.Composer as ComposeContext

import toggles.ToggleContent

/**
 * Re-invokes a composable with its captured arguments; [kind] selects which one.
 */
class ComposeContentLambda(
    @JvmField val enabled: Boolean,
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int,
) : Function2<ComposeContext, Int, Unit> {

    override fun invoke(composer: ComposeContext, changed: Int) {
        renderContent(composer, changed)
    }

    fun renderContent(composer: ComposeContext, changed: Int) {
        // The lowest bit of index is always set, and the changed argument is not used. For
        // example, index 4 gives 5 and index 5 stays 5.
        val realChanged = index or 1
        when (kind) {
            0 -> com.bumptech.glide.d_2.b(
                enabled,
                target as Function0<*>, composer,
                realChanged,
                changedFlags
            )
            else -> ToggleContent.render(
                enabled,
                target as Modifier, composer,
                ChangedFlags.update(realChanged),
                changedFlags
            )
        }
    }
}
