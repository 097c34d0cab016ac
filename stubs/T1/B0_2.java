// Stand-in for androidx.paging.LoadState under its machine-made name (field a = endOfPaginationReached): a view of one served LoadState, made by B0_2.of; NotLoading states come as A0_2.
package T1;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;

public class B0_2 {
    /** endOfPaginationReached */
    public final boolean a;
    /** The served load state this stands for. */
    @NonNull
    public final LoadState state;

    B0_2(@NonNull LoadState state) {
        this.state = state;
        this.a = state.getEndOfPaginationReached();
    }

    @NonNull
    public static B0_2 of(@NonNull LoadState state) {
        return state instanceof LoadState.NotLoading ? new A0_2((LoadState.NotLoading) state) : new B0_2(state);
    }

    @Override
    public String toString() {
        return state.toString();
    }
}
