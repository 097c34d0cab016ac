package base

/** A stateless module instance: the graph creates one wherever a binding needs it. */
class AttachmentTypes
