// Stand-in for a library class under a made-up name that only NoteActionLambda's kind 2 (an R8-merged library lambda that no built code constructs) names: the control it switches on or off, with the one member it calls.
package controls

interface ToggleControl {
    fun setActive(active: Boolean)
}
