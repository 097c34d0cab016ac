/*
 * Asks the view model's disclaimerUseCase for a result and, only on success, passes that result's
 * link and title as a DiningMenuItem to the collector's a. On any other result nothing is emitted.
 */
package app.dining

import androidx.lifecycle.U_2
import com.branelor.media.dining.ui.DiningViewModel
import results.isSuccess
import data.DiningLink
import model.DiningMenuItem
import resource.ResourceSuccess

suspend fun DiningMenuLoader(
    viewModel: DiningViewModel,
    collector: U_2<DiningMenuItem>,
) {
    val invoke = viewModel.disclaimerUseCase.invoke()
    if (!invoke.isSuccess()) {
        return
    }
    // Both casts rely on a successful result being a ResourceSuccess whose data is a DiningLink.
    val data = (invoke as ResourceSuccess<*>).data as DiningLink
    collector.a(
        DiningMenuItem(
            data.link,
            data.title,
        )
    )
}
