package concurrent.executors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import feed.CombinedFeedDataSourceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorAdapterTest {

    private final List<String> ran = new ArrayList<>();

    @Test
    public void kind0PostsToTheMainThreadHandler() {
        new ExecutorAdapter(0, new CombinedFeedDataSourceFactory()).execute(() -> ran.add("task"));
        assertEquals(0, ran.size());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("task"), ran);
    }

    @Test
    public void otherKindsRunOnTheDelegateAndKeepItsThreadAliveWhenATaskFails() {
        List<Runnable> queued = new ArrayList<>();
        ExecutorAdapter adapter = new ExecutorAdapter(1, (Executor) queued::add);

        adapter.execute(() -> {
            throw new IllegalStateException("task failed");
        });
        adapter.execute(() -> ran.add("after"));
        for (Runnable r : queued) {
            r.run();
        }

        assertEquals(List.of("after"), ran);
    }

    @Test(expected = ClassCastException.class)
    public void kind0WithAnExecutorTargetFails() {
        new ExecutorAdapter(0, (Executor) Runnable::run).execute(() -> ran.add("task"));
    }
}
