package app.paging2;

import static org.junit.Assert.assertEquals;

import androidx.paging.PageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

import org.junit.Test;

public class MappedCollectorTest {

    private final List<Object> received = new ArrayList<>();
    private final FlowCollector<Object> downstream = (value, continuation) -> {
        received.add(value);
        return Unit.INSTANCE;
    };

    private void emit(MappedCollector collector, Object value) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> collector.emit(value, continuation));
    }

    private static PageEvent.StaticList<Integer> event(Integer... items) {
        return new PageEvent.StaticList<>(Arrays.asList(items), null, null);
    }

    @Test
    public void mode0MapsEachItemOfTheEvent() throws Exception {
        Function2<Object, Continuation<? super Object>, Object> timesTen = (item, continuation) -> (Integer) item * 10;

        emit(new MappedCollector(downstream, timesTen, 0), event(1, 2, 3));

        assertEquals(Arrays.asList(10, 20, 30), ((PageEvent.StaticList<?>) received.get(0)).getData());
    }

    @Test
    public void otherModesKeepTheItemsThePredicateAccepts() throws Exception {
        Function2<Object, Continuation<? super Object>, Object> odd = (item, continuation) -> (Integer) item % 2 == 1;

        emit(new MappedCollector(downstream, odd, 1), event(1, 2, 3));

        assertEquals(Arrays.asList(1, 3), ((PageEvent.StaticList<?>) received.get(0)).getData());
    }

    @Test(expected = ClassCastException.class)
    public void aValueThatIsNoPagingEventFails() throws Exception {
        emit(new MappedCollector(downstream, (item, continuation) -> item, 0), "not an event");
    }
}
