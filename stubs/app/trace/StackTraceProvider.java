// Stand-in for com.launchdarkly.logging.LogValues.StringProvider under the name app.trace.StackTraceProvider (get() renamed getStackTrace()): it extends the served interface, so LogValues.defer takes one.
package app.trace;

import com.launchdarkly.logging.LogValues;

public interface StackTraceProvider extends LogValues.StringProvider {
    String getStackTrace();

    @Override
    default String get() {
        return getStackTrace();
    }
}
