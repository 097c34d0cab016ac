package D5

/** Data access for the stored accounts. */
interface AccountDao
