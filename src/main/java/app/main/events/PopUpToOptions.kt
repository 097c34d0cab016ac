package app.main.events

import androidx.navigation.PopUpToBuilder

/**
 * Reusable popUpTo configuration blocks: both pop inclusively, and only the first also sets
 * saveState.
 */
object PopUpToOptions {
    @JvmField
    val POP_INCLUSIVE_SAVE_STATE: (f: PopUpToBuilder) -> Unit = { popUpTo ->
        popUpTo.inclusive = true
        popUpTo.saveState = true
    }

    @JvmField
    val POP_INCLUSIVE: (f: PopUpToBuilder) -> Unit = { popUpTo ->
        popUpTo.inclusive = true
    }
}
