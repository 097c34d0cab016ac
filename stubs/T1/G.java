// Stand-in for androidx.paging.CombinedLoadStates under its machine-made name (a = refresh, b = prepend, c = append): a view of one served CombinedLoadStates, as app.forms.pager's f emits them.
package T1;

import androidx.annotation.NonNull;
import androidx.paging.CombinedLoadStates;

public final class G {
    /** refresh */
    @NonNull
    public final B0_2 a;
    /** prepend */
    @NonNull
    public final B0_2 b;
    /** append */
    @NonNull
    public final B0_2 c;
    /** The served load states this stands for. */
    @NonNull
    public final CombinedLoadStates states;

    public G(@NonNull CombinedLoadStates states) {
        this.states = states;
        this.a = B0_2.of(states.getRefresh());
        this.b = B0_2.of(states.getPrepend());
        this.c = B0_2.of(states.getAppend());
    }

    @Override
    public String toString() {
        return states.toString();
    }
}
