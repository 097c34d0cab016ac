// Stand-in for kotlinx.coroutines.CoroutineScope under its machine-made name, for the Java classes that cast their receiver to it (Kotlin files import CoroutineScope as C_2).
package Gf;

import kotlinx.coroutines.CoroutineScope;

/**
 * A {@link CoroutineScope} as the Java coroutine classes name it. A scope that kotlinx.coroutines
 * hands to a Java lambda is wrapped into one by {@code lf.JavaCoroutines.receiver}.
 */
public interface C_2 extends CoroutineScope {
}
