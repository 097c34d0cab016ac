package requests

/** Holds the feature flag values the screens read. */
class RequestHandler
