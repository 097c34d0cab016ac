// Stand-in for kotlin.coroutines.Continuation under its machine-made name: the continuation type the Java coroutine classes take and cast to.
package jf;

import kotlin.coroutines.Continuation;

/**
 * A {@link Continuation} as the Java coroutine classes name it. Every continuation that these
 * classes make ({@code lf.j_2}, {@code lf.c_2}) is one; continuations from elsewhere are wrapped
 * into one by {@code lf.JavaCoroutines.continuation} before they are handed to app code.
 */
public interface e_2<T> extends Continuation<T> {
}
