/*
 * Adapts the invalidate method of a PagingSourceImpl into a MainViewState that compares like a
 * function reference. Equality and hashing both go through getFunctionDelegate, so two instances
 * are equal exactly when their delegates are.
 */
package app.paging2

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class InvalidateFunction(
    @JvmField val target: PagingSourceImpl<*>,
    @JvmField val mode: Int,
) : MainViewState, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return when (mode) {
            0 -> other is MainViewState && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
            else -> other is MainViewState && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return when (mode) {
            0 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }

    /**
     * Builds a fresh bound reference on each call; Kotlin function references compare equal by
     * receiver, owner and name, so rebuilt references still match.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (mode) {
            0 -> FunctionReferenceImpl(0, target, PagingSourceImpl::class.java, "invalidate", "invalidate()V", 0)
            else -> FunctionReferenceImpl(0, target, PagingSourceImpl::class.java, "invalidate", "invalidate()V", 0)
        }
    }
}
