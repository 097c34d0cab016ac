// Stand-in for androidx.compose.ui.layout.SubcomposeLayoutKt under its machine-made name: a(...) is SubcomposeLayout(modifier, measurePolicy), called with the caller's composer and flags.
package o0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import kotlin.jvm.functions.Function2;

public final class U_2 {
    private U_2() {}

    /** measurePolicy is invoked as (SubcomposeMeasureScope, boxed Constraints) -> MeasureResult. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Modifier modifier, Function2<Object, Object, Object> measurePolicy,
            Composer composer, int changed, int defaults) {
        SubcomposeLayoutKt.SubcomposeLayout(modifier, (Function2) measurePolicy, composer, changed, defaults);
    }
}
