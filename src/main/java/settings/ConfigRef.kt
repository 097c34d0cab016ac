package settings

/** A stateless module instance handed to the graph; it carries no state of its own. */
class ConfigRef
