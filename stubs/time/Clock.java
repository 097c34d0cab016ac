// Stand-in for com.google.android.gms.common.util.Clock under a made-up package: a Clock is a served gms Clock. R8 kept only currentTimeMillis and elapsedRealtime on the one implementer; the other two answer what DefaultClock answers.
package time;

import android.os.SystemClock;

public interface Clock extends com.google.android.gms.common.util.Clock {

    @Override
    default long nanoTime() {
        return System.nanoTime();
    }

    @Override
    default long currentThreadTimeMillis() {
        return SystemClock.currentThreadTimeMillis();
    }
}
