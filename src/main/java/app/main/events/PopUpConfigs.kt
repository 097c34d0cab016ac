package app.main.events

import androidx.navigation.PopUpToBuilder

/** How the main screen pops the back stack when it opens a top-level destination. */
object PopUpConfigs {
    /** Popping up to the current destination removes it too. */
    @JvmField
    val current: PopUpToBuilder.() -> Unit = PopUpToOptions.POP_INCLUSIVE

    /** Popping up to the graph removes everything and keeps the popped state to restore later. */
    @JvmField
    val graph: PopUpToBuilder.() -> Unit = PopUpToOptions.POP_INCLUSIVE_SAVE_STATE
}
