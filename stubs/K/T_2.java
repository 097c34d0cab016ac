// Stand-in for androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags under its machine-made name: hands on to the served runtime.
package K;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class T_2 {
    private T_2() {}

    /** updateChangedFlags(flags): the $changed word a restart lambda hands back to its composable. */
    public static int f(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
