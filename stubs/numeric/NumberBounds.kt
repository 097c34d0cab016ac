// Stand-in for the tracing library's bounds of a span or trace ID (an unsigned 64-bit number) under a made-up name.
package numeric

import java.math.BigInteger

object NumberBounds {
    @JvmField
    val MIN_ID: BigInteger = BigInteger.ZERO

    /** 2^64 - 1 */
    @JvmField
    val MAX_ID: BigInteger = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE)
}
