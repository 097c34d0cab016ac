// Stand-in for androidx.paging's viewport-hint collector in PageFetcherSnapshot.collectAsGenerationalViewportHints (`.map { hint -> GenerationalViewportHint(generationId, hint) }`, R8-merged, id 1) under a made-up name: tags each hint with its generation.
package app.paging2;

import androidx.paging.GenerationalViewportHint;
import androidx.paging.ViewportHint;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LimitedCollector<T> implements FlowCollector<T> {
    public final int generationId;
    public final int id;
    public final FlowCollector<Object> downstream;

    @SuppressWarnings("unchecked")
    public LimitedCollector(int generationId, int id, FlowCollector<? super T> downstream) {
        this.generationId = generationId;
        this.id = id;
        this.downstream = (FlowCollector<Object>) downstream;
    }

    /** Emits GenerationalViewportHint(generationId, hint); a value that is no ViewportHint throws ClassCastException. */
    @Override
    public Object emit(T value, Continuation<? super kotlin.Unit> continuation) {
        return downstream.emit(new GenerationalViewportHint(generationId, (ViewportHint) value), continuation);
    }
}
