/*
 * A fixed set of device id strings that don't tell devices apart. @JvmField exposes it to Java as
 * a plain static field, and Set lookups match exact, case-sensitive strings.
 */
package device

/** Device ids that many devices report alike, so they can't tell one device from another. */
object DeviceIdConstants {
    @JvmField
    val BLACKLISTED_DEVICE_IDS: Set<String> = setOf(
        // The ANDROID_ID that a batch of Android 2.2 devices share.
        "9774d56d682e549c",
        "0000000000000000",
        "unknown",
    )
}
