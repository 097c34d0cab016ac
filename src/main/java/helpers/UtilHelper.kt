package helpers

/** Helper that MainActivity keeps a slot for; nothing is held in it yet. */
class UtilHelper
