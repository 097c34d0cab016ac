// Stand-in for kotlin.jvm.functions.Function3 under its machine-made name: the function type a Java suspend lambda of two arguments implements (raw in its source, hence fixed to Object).
package sf;

import kotlin.jvm.functions.Function3;

public interface o_2 extends Function3<Object, Object, Object, Object> {
}
