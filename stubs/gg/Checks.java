// Stand-in for an R8-merged helper under the name gg.Checks: checkNotNull = dagger.internal.Preconditions.checkNotNullFromProvides, stackTraceOf = com.launchdarkly.logging.LogValues.exceptionTrace.
package gg;

import com.launchdarkly.logging.LogValues;
import dagger.internal.Preconditions;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static Object stackTraceOf(Throwable e) {
        return LogValues.exceptionTrace(e);
    }
}
