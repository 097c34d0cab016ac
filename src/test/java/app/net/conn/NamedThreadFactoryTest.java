package app.net.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.Test;

public class NamedThreadFactoryTest {

    @Test
    public void threadsAreNamedAfterThePoolAndCountedAsDaemons() {
        AtomicLong count = new AtomicLong(7);
        ThreadFactory factory = new NamedThreadFactory(new PoolName("flags"), Executors.defaultThreadFactory(), "eventsource-stream", count);
        Thread first = factory.newThread(() -> { });
        Thread second = factory.newThread(() -> { });
        assertEquals("eventsource-stream-[flags]-7", first.getName());
        assertEquals("eventsource-stream-[flags]-8", second.getName());
        assertTrue(first.isDaemon());
    }

    @Test
    public void withoutAPoolNoThreadIsMadeAndNoNumberUsed() {
        AtomicLong count = new AtomicLong();
        ThreadFactory factory = new NamedThreadFactory(null, Executors.defaultThreadFactory(), "eventsource-stream", count);
        assertThrows(NullPointerException.class, () -> factory.newThread(() -> { }));
        assertEquals(0, count.get());
    }
}
