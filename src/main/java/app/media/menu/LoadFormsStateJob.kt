/*
 * Fetches one page of forms through the view model's use case and records in loadingState whether
 * that page came back empty.
 */
package app.media.menu

import com.branelor.media.menu.ui.SectionsMenuViewModel
import dto.FormsListPayload
import resource.ResourceSuccess
import results.isSuccess

internal suspend fun SectionsMenuViewModel.loadFormsState() {
        val firstPage = formsOnFormPageUseCase("", 1, 1)

        // A failed fetch returns early and leaves loadingState unchanged.
        if (!firstPage.isSuccess()) return
        val paginatedForms = (firstPage as ResourceSuccess<*>).data as FormsListPayload
        loadingState.value = paginatedForms.items.isEmpty()
    }
