// Stand-in helper for PagingEvent: calls androidx.paging.PageEvent's map and filter, which Kotlin code outside paging-common can't name (the class is internal there, public in bytecode).
package app.paging2;

import androidx.paging.PageEvent;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The suspend functions arrive as Object: a Kotlin suspend lambda is a Function2 over (item, Continuation) at run time. */
final class PageEventCalls {
    private PageEventCalls() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static Object map(Object event, Object transform, Continuation continuation) {
        return ((PageEvent) event).map((Function2) transform, continuation);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static Object filter(Object event, Object predicate, Continuation continuation) {
        return ((PageEvent) event).filter((Function2) predicate, continuation);
    }
}
