package roots

/** Marks the root (singleton) component of the dependency graph. */
interface ComponentRoot
