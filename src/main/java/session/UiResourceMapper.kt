package session

/**
 * The document details sheet's resource mapper, handed to its view model by the graph (binding
 * id 24). No screen reads anything from it yet: it holds no members.
 */
class UiResourceMapper
