package E4

/** Data access for the stored threads. */
interface ThreadDao
