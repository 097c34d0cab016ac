// Stand-in for androidx.paging.LoadState.NotLoading under its machine-made name: the B0_2 view of a served NotLoading state.
package T1;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;

public final class A0_2 extends B0_2 {
    A0_2(@NonNull LoadState.NotLoading state) {
        super(state);
    }
}
