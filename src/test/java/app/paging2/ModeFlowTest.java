package app.paging2;

import static org.junit.Assert.assertEquals;

import androidx.paging.GenerationalViewportHint;
import androidx.paging.ViewportHint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;

public class ModeFlowTest {

    private static List<Object> collect(Flow<?> flow) throws InterruptedException {
        List<Object> out = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.toList(flow, out, continuation));
        return out;
    }

    @Test
    public void otherModesDropTheFirstCountValuesOnEveryCollection() throws Exception {
        ModeFlow<Integer> flow = new ModeFlow<>(FlowKt.flowOf(1, 2, 3, 4), 2, 1);

        assertEquals(Arrays.asList(3, 4), collect(flow));
        assertEquals(Arrays.asList(3, 4), collect(flow));
    }

    @Test
    public void mode0TagsEachViewportHintWithTheGeneration() throws Exception {
        ViewportHint first = new ViewportHint.Access(0, 4, 4, 10, 0, 0);
        ViewportHint second = new ViewportHint.Access(1, 2, 12, 2, 0, 1);

        List<Object> tagged = collect(new ModeFlow<>(FlowKt.flowOf(first, second), 7, 0));

        assertEquals(Arrays.asList(new GenerationalViewportHint(7, first), new GenerationalViewportHint(7, second)), tagged);
    }

    @Test(expected = ClassCastException.class)
    public void mode0FailsOnAValueThatIsNoViewportHint() throws Exception {
        collect(new ModeFlow<>(FlowKt.flowOf("not a hint"), 7, 0));
    }
}
