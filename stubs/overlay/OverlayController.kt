// Stand-in for a library class under a made-up name that only NoteActionLambda's kinds 3 and 4 (R8-merged library lambdas that no built code constructs) name: the controller they check before reading the activity's window; no member is called.
package overlay

interface OverlayController
