// Stand-in for a library class under a made-up name that only NoteActionLambda's kind 2 (an R8-merged library lambda that no built code constructs) names: the interval it scales, a value in a Long.
package intervals

interface Interval {
    var value: Long
}
