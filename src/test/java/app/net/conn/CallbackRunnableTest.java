package app.net.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.utils.DiningDataSourceFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;

/** The open/close callbacks as the stream's handler runs them on its executor. */
public class CallbackRunnableTest {

    static class Recorder implements ConnectionListener {
        final List<String> calls = new ArrayList<>();
        RuntimeException throwOnOpen;
        Throwable failure;

        @Override public void onOpen() {
            calls.add("open");
            if (throwOnOpen != null) throw throwOnOpen;
        }
        @Override public void onEvent(String eventId, ConnectionEvent event) { calls.add("event"); }
        @Override public void onMessage(String message) { calls.add("message"); }
        @Override public void onFailure(Throwable error) { failure = error; }
        @Override public void onClose() { calls.add("close"); }
    }

    private final Executor executor = Runnable::run;

    @Test
    public void kindZeroOpensAndAnyOtherKindCloses() {
        Recorder listener = new Recorder();
        DiningDataSourceFactory owner = new DiningDataSourceFactory(listener);
        executor.execute(new CallbackRunnable(owner, 0));
        executor.execute(new CallbackRunnable(owner, 1));
        executor.execute(new CallbackRunnable(owner, 5));
        assertEquals(List.of("open", "close", "close"), listener.calls);
    }

    @Test
    public void anExceptionFromTheListenerIsReportedBackToIt() {
        Recorder listener = new Recorder();
        listener.throwOnOpen = new IllegalStateException("ui gone");
        executor.execute(new CallbackRunnable(new DiningDataSourceFactory(listener), 0));
        assertSame(listener.throwOnOpen, listener.failure);
    }
}
