// Stand-in for a library class under a made-up name that only NoteActionLambda's kind 1 (an R8-merged library lambda that no built code constructs) names: the state it hands, with its source, to its callback; no member is called.
package itemstate

interface ItemState
