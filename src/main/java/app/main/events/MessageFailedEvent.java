/*
 * A Java-written suspend lambda of the main view model. Invoke builds a fresh instance for its
 * continuation and runs the body at once, and the body appends the section to the view state and
 * finishes without suspending.
 */
package app.main.events;

import Jf.E0_2;
import com.branelor.app.main.activity.MainActivityViewModel;
import java.util.ArrayList;

/**
 * Coroutine that queues a section for the main screen to open: the section is added to the view
 * state's sections (the renderer opens the last one and removes it). A null section adds nothing.
 */
public final class MessageFailedEvent extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainActivityViewModel model;
    public final MainSection section;

    public MessageFailedEvent(MainActivityViewModel model, MainSection section, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.section = section;
    }

    public final Object h(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        if (section != null) {
            E0_2 stateFlow = (E0_2) model.getViewState();
            // Retries until no concurrent update replaced the state between read and write.
            while (true) {
                Object value = stateFlow.getValue();
                MainViewState state = (MainViewState) value;
                // A new list is built, so the state just read stays untouched and a retry starts
                // again from the latest value.
                ArrayList<MainSection> sections = new ArrayList<>(state.sections);
                sections.add(section);
                // Mask 127 keeps every other field and ignores the false and null arguments. For
                // example, sections [A] plus B gives [A, B].
                MainViewState next = MainViewState.copy(state, false, false, false, null, null, false, sections, 127);
                if (stateFlow.k(value, next)) break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation b(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MessageFailedEvent(this.model, this.section, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MessageFailedEvent coroutine = (MessageFailedEvent) b(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body cannot suspend, so Unit is returned directly instead of its result.
        coroutine.h(unit);
        return unit;
    }
}
