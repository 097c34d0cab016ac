// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation.State under its machine-made name: the library's enum is internal, so it can't be handed on to; same entries, same order.
package androidx.fragment.app

/**
 * Entries only; the library's enum also has applyState(view) and from(view).
 */
enum class o0_2 {
    REMOVED,
    VISIBLE,
    GONE,
    INVISIBLE,
}
