package managers

/**
 * Injected where the build's fixed settings (school client id, SKU, base URL) are bound; it holds
 * no state of its own.
 */
class ManagerFunctions
