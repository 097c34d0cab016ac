// Glue for the Java coroutine stand-ins (lf.j_2, lf.c_2, jf.e_2, Gf.C_2): wraps what kotlinx.coroutines hands to Java-written lambdas so their casts hold.
package lf;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * Java-written suspend lambdas cast their continuation to {@link jf.e_2} and a scope receiver to
 * {@link Gf.C_2}. kotlinx.coroutines and Kotlin code hand them their own objects, so every entry
 * into app code (create in {@link j_2}, invoke through {@link #invoke}) passes them through here.
 */
public final class JavaCoroutines {
    private JavaCoroutines() {
    }

    /** The continuation as an e_2: itself when it is one, else a forwarding wrapper. */
    @SuppressWarnings("unchecked")
    public static jf.e_2<Object> continuation(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof jf.e_2) {
            return (jf.e_2<Object>) continuation;
        }
        return new ForeignContinuation((Continuation<Object>) continuation);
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
        return ((Function2) lambda).invoke(receiver(p1), continuation(continuation));
    }

    /** Calls a Java-written suspend lambda of two arguments as Kotlin would call it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object invoke(Object lambda, Object p1, Object p2, Continuation<?> continuation) {
        return ((Function3) lambda).invoke(receiver(p1), p2, continuation(continuation));
    }

    /** kotlin.ResultKt.throwOnFailure, which Kotlin code can't call (it is @PublishedApi internal). */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** An e_2 that hands everything on to a continuation made elsewhere. */
    static final class ForeignContinuation implements jf.e_2<Object>, CoroutineStackFrame {
        private final Continuation<Object> delegate;

        ForeignContinuation(Continuation<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }

        @Override
        public CoroutineStackFrame getCallerFrame() {
            return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
        }

        @Override
        public StackTraceElement getStackTraceElement() {
            return null;
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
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
