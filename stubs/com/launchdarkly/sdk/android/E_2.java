// Stand-in for the LaunchDarkly Android SDK's Timber log channel (LDTimberLogging) under its machine-made name (the SDK is not served): writes through the served Timber under the channel's name; z is the adapter's shared "debug tree planted" flag.
package com.launchdarkly.sdk.android;

import android.util.Log;
import com.launchdarkly.logging.LDLogLevel;
import com.launchdarkly.logging.SimpleFormat;
import java.util.concurrent.atomic.AtomicBoolean;
import timber.log.Timber;

public final class E_2 implements Ee.a_2 {

    /**
     * Nothing in this class reads or sets z and nothing here plants a Timber tree, so these
     * messages reach logcat only if a tree is planted elsewhere.
     */
    public static final AtomicBoolean z = new AtomicBoolean(false);

    private final String tag;

    public E_2(String name) {
        this.tag = name;
    }

    @Override
    public boolean isEnabled(LDLogLevel level) {
        return level != LDLogLevel.NONE;
    }

    @Override
    public void log(LDLogLevel level, Object message) {
        write(level, String.valueOf(message));
    }

    @Override
    public void log(LDLogLevel level, String format, Object param) {
        write(level, SimpleFormat.format(format, param));
    }

    @Override
    public void log(LDLogLevel level, String format, Object param1, Object param2) {
        write(level, SimpleFormat.format(format, param1, param2));
    }

    @Override
    public void log(LDLogLevel level, String format, Object... params) {
        write(level, SimpleFormat.format(format, params));
    }

    private void write(LDLogLevel level, String text) {
        int priority;
        switch (level) {
            case DEBUG:
                priority = Log.DEBUG;
                break;
            case INFO:
                priority = Log.INFO;
                break;
            case WARN:
                priority = Log.WARN;
                break;
            case ERROR:
                priority = Log.ERROR;
                break;
            default:
                return;
        }
        Timber.tag(tag).log(priority, text);
    }
}
