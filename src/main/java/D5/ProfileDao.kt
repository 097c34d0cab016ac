package D5

/** Data access for the stored profiles. */
interface ProfileDao
