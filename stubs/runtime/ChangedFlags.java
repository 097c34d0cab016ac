// Stand-in for androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags under a made-up name: hands on to the served runtime.
package runtime;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChangedFlags {
    private ChangedFlags() {}

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
