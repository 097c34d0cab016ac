/*
 * Declares the single hook through which memory-holding parts release memory at a given trim
 * level.
 */
package memory

/** Something that gives memory back when the system asks (ComponentCallbacks2 trim levels). */
interface MemoryPolicy {
    fun trimMemory(level: Int)
}
