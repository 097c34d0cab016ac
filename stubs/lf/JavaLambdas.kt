// Glue for the Java coroutine stand-ins: lets the stand-ins that hand a suspend lambda to kotlinx.coroutines/paging (which call invoke directly) take a Java-written one (lf.j_2) too.
package lf

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * [block] itself, or, when it is a Java-written suspend lambda (a [j_2]), a Kotlin suspend
 * lambda that calls it with its receiver wrapped, so the lambda's `(C_2)` cast holds.
 */
@Suppress("UNCHECKED_CAST")
internal fun <A, R> javaAware(block: suspend (A) -> R): suspend (A) -> R {
    val lambda: Any = block
    if (lambda !is j_2) return block
    return { a -> suspendCoroutineUninterceptedOrReturn<R> { c -> JavaCoroutines.invoke(lambda, a, c) } }
}

@Suppress("UNCHECKED_CAST")
internal fun <A, B, R> javaAware(block: suspend (A, B) -> R): suspend (A, B) -> R {
    val lambda: Any = block
    if (lambda !is j_2) return block
    return { a, b -> suspendCoroutineUninterceptedOrReturn<R> { c -> JavaCoroutines.invoke(lambda, a, b, c) } }
}
