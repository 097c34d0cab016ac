/*
 * Runs one action on the attachments data source behind a view model's current paged list, so a
 * screen can pass a refresh, retry or cancel as a plain function.
 */
package chatui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import chatdata.MessagesThreadDataSourceFactory.AttachmentsDataSource
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

/**
 * The actions of a view model's paged attachments list, told apart by [id]: 0 refreshes (reloads
 * from the first page), 1 retries the page that failed, 2 cancels the loads under way.
 */
class ListingAction(private val viewModel: ViewModel, private val id: Int) : () -> Unit {

    override fun invoke() {
        val pages = when (viewModel) {
            is MessagesThreadAttachmentsViewModel -> viewModel.pagedList
            is ThreadInfoViewModel -> viewModel.pagedList
            else -> return
        }
        // Nothing happens when the list has not loaded yet or its source is not an attachments
        // source.
        val source = ((pages as LiveData<*>).value as? PagedList<*>)?.dataSource as? AttachmentsDataSource ?: return
        // Any id other than 0 and 1, such as 5, falls through to cancelJobs.
        when (id) {
            0 -> source.invalidate()
            1 -> source.retry()
            else -> source.cancelJobs()
        }
    }
}
