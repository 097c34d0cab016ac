package app.forms.pager

import T1.A0_2
import T1.G
import androidx.core.view.isVisible
import app.util.isPositiveOrNull
import app.util.isZeroOrNull
import com.branelor.forms.ui.RoomsPendingFormsFragment

suspend fun pendingFormsVisibilityCoroutine(
    fragment: RoomsPendingFormsFragment,
    loadStates: G
) {
    with(fragment) {
        with(binding) {
            // Both views stay hidden until loadStates.a is A0_2, so neither list nor empty message
            // shows before then.
            rvPendingForms.isVisible =
                loadStates.a is A0_2 &&
                    adapter.itemCount
                        .isPositiveOrNull()

            tvFormsEmptySearch.isVisible =
                loadStates.a is A0_2 &&
                        adapter.itemCount.isZeroOrNull()
        }
    }
}
