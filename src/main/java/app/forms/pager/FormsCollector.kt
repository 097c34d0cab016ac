package app.forms.pager

import androidx.paging.PagingData
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.models.FormItemUI

// Hands every new page set from the view model to the forms adapter.
public final class FormsCollector(
    private val fragment: RoomsFormsFragment
) : suspend (PagingData<FormItemUI>) -> Unit {
    /**
     * submitData suspends for as long as this paging generation is active.
     */
    public override suspend fun invoke(pagingData: PagingData<FormItemUI>) {
        fragment.adapterForms.submitData(pagingData)
    }
}
