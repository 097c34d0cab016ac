/*
 * Returns a new random UUID string for variant 0 and null for any other variant. The companion
 * exposes three shared instances, of which only UUID_SUPPLIER yields a value.
 */
package app.ui.callbacks

import java.util.UUID

class UuidSupplier(@JvmField val variant: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (variant) {
        0 -> UUID.randomUUID().toString()
        else -> null
    }

    companion object {
        @JvmField
        val UUID_SUPPLIER = UuidSupplier(0)

        @JvmField
        val EMPTY_SUPPLIER = UuidSupplier(1)

        @JvmField
        val UNUSED_SUPPLIER = UuidSupplier(2)
    }
}
