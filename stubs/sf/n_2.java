// Stand-in for kotlin.jvm.functions.Function2 under its machine-made name: the function type the Java suspend lambdas implement (raw in their source, hence fixed to Object).
package sf;

import kotlin.jvm.functions.Function2;

public interface n_2 extends Function2<Object, Object, Object> {
}
