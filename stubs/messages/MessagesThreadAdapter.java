// Stand-in for datatransport's SafeLoggingExecutor.SafeLoggingRunnable (package-private there) under a made-up name: runs the task and logs, through the served datatransport Logging, an Exception that it throws instead of letting it reach the executor's thread.
package messages;

import com.google.android.datatransport.runtime.logging.Logging;

public final class MessagesThreadAdapter implements Runnable {
    private final Runnable delegate;

    public MessagesThreadAdapter(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        try {
            delegate.run();
        } catch (Exception e) {
            Logging.e("Executor", "Background execution failure.", e);
        }
    }
}
