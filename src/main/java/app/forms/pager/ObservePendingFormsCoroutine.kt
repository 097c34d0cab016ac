/*
 * Collects the view model's pagingData and, for each value, passes to adapter.u the result of
 * calling u with a predicate that matches forms whose responseStatus is lowercase "pending".
 */
package app.forms.pager

import kotlinx.coroutines.CoroutineScope as C_2
import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun C_2.observePendingFormsCoroutine(fragment: RoomsPendingFormsFragment) {
    with(fragment) {
        viewModel.pagingData.collectLatest { pagingData ->
            adapter.u(pagingData.u { formItemUI ->
                formItemUI.responseStatus ==
                        "PENDING".lowercase()
            })
        }
    }
}
