/*
 * Declares one suspending lookup of an account's wards, typed as Any.
 */
package domain.ward

/** Loads the wards of the account [accountId]: a resource.ResourceSuccess with the list, or a resource.ResourceError. */
interface WardsLoader {
    suspend fun loadWards(accountId: Int): Any
}
