package providers

/** A provider the app hands out; AppUtils, the app's shared holder, is one. */
interface Provider
