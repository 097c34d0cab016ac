// Stand-in for a library class under a made-up name that only NoteActionLambda's kind 2 (an R8-merged library lambda that no built code constructs) names: whether its interval grows or shrinks.
package scaling

interface ScaleDirection {
    val isIncreasing: Boolean
}
