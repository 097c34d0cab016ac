// Stand-in for androidx.work's WorkManagerTaskExecutor, as its main-thread executor reads it (mMainThreadHandler, not visible outside androidx.work), under a made-up name: holds the main thread's Handler.
package feed;

import android.os.Handler;
import android.os.Looper;

public final class CombinedFeedDataSourceFactory {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
