// Stand-in for a library class under a made-up name that only NoteActionLambda's kind 1 (an R8-merged library lambda that no built code constructs) names: the source it hands, with a state, to its callback; no member is called.
package itemsource

interface ItemSource
