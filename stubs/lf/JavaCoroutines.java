// Glue for the Java coroutine stand-ins (lf.j_2, Gf.C_2): wraps what kotlinx.coroutines hands to Java-written lambdas so their casts hold.
package lf;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * Java-written suspend lambdas cast a scope receiver to {@link Gf.C_2}. kotlinx.coroutines and
 * Kotlin code hand them their own scopes, so every entry
 * into app code (create in {@link j_2}, invoke through {@link #invoke}) passes them through here.
 */
public final class JavaCoroutines {
    private JavaCoroutines() {
    }

    /** A lambda's first argument: a plain CoroutineScope becomes a C_2 over the same context. */
    public static Object receiver(Object value) {
        if (value instanceof CoroutineScope && !(value instanceof Gf.C_2)) {
            return new ForeignScope((CoroutineScope) value);
        }
        return value;
    }

    /** Calls a Java-written suspend lambda of one argument as Kotlin would call it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object invoke(Object lambda, Object p1, Continuation<?> continuation) {
        return ((Function2) lambda).invoke(receiver(p1), continuation);
    }

    /** Calls a Java-written suspend lambda of two arguments as Kotlin would call it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object invoke(Object lambda, Object p1, Object p2, Continuation<?> continuation) {
        return ((Function3) lambda).invoke(receiver(p1), p2, continuation);
    }

    /** kotlin.ResultKt.throwOnFailure, which Kotlin code can't call (it is @PublishedApi internal). */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A C_2 over the context of a scope made elsewhere (children launched in it join its job). */
    static final class ForeignScope implements Gf.C_2 {
        private final CoroutineScope delegate;

        ForeignScope(CoroutineScope delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return delegate.getCoroutineContext();
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
