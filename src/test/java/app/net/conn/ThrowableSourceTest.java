package app.net.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.launchdarkly.logging.LogValues;
import org.junit.Test;

public class ThrowableSourceTest {

    private final IllegalStateException error = new IllegalStateException("stream closed");

    @Test
    public void aDeferredLogValueWritesTheStackTraceWhenPrinted() {
        String printed = String.valueOf(LogValues.defer(new ThrowableSource(error, 1)));
        assertTrue(printed.startsWith("java.lang.IllegalStateException: stream closed"));
        assertTrue(printed.contains("at app.net.conn.ThrowableSourceTest"));
    }

    @Test
    public void kindZeroPrintsAsTheStackTraceItself() {
        ThrowableSource source = new ThrowableSource(error, 0);
        assertEquals(source.getStackTrace(), source.toString());
        assertTrue(new ThrowableSource(error, 1).toString().startsWith("app.net.conn.ThrowableSource@"));
    }
}
