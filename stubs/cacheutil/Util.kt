// Stand-in for com.bumptech.glide.util.Util under a made-up package: the two char arrays, which are private there.
package cacheutil

object Util {

    // Shared buffer for the 64 hex characters of a SHA-256 digest; callers lock on it.
    @JvmField
    val SHA_256_CHARS = CharArray(64)

    @JvmField
    val HEX_CHARS = "0123456789abcdef".toCharArray()
}
