package callbacks

/** A callback the app hands out; AppUtils, the app's shared holder, is one. */
interface Callback
