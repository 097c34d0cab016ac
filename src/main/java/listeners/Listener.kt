package listeners

/** A listener the app hands out; AppUtils, the app's shared holder, is one. */
interface Listener
