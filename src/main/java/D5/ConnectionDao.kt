package D5

/** Data access for the stored connections. */
interface ConnectionDao
