package util.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class DeltaCounterTest {

    private static DeltaCounter counter(int count) {
        DeltaCounter c = new DeltaCounter();
        c.count = count;
        return c;
    }

    @Test
    public void countersWithTheSameCountAreEqual() {
        assertEquals(counter(3), counter(3));
        assertEquals(counter(3).hashCode(), counter(3).hashCode());
        assertNotEquals(counter(3), counter(4));
        assertNotEquals(counter(3), 3);
        assertNotEquals(counter(0), null);
    }

    @Test
    public void aCounterChangedInsideASetIsNoLongerFound() {
        Set<DeltaCounter> set = new HashSet<>();
        DeltaCounter c = counter(1);
        set.add(c);
        assertTrue(set.contains(counter(1)));
        c.count = 2;
        assertFalse(set.contains(c));
        assertFalse(set.contains(counter(1)));
    }
}
