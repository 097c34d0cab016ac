package app.forms

/**
 * The forms screen's cache. The shared holder class only keeps it as its target and calls nothing
 * on it, so it has no members yet.
 */
class FormsCache
