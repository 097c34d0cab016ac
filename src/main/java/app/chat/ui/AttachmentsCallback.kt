/*
 * Acts on the attachments data source held by the view model's factory. Action 0 invalidates it, 1
 * runs its stored retry once, and any other value cancels its pending request. Each action does
 * nothing when the factory has no data source.
 */
package app.chat.ui

import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel

// one callback class for the three data source actions, chosen by action
class AttachmentsCallback(
  private val viewModel: MessagesThreadAttachmentsViewModel,
  private val action: Int
) : () -> Unit {

  override fun invoke() {
    when (action) {
      0 -> invalidate()
      1 -> retry()
      else -> cancelPending()
    }
  }

  /**
   * Unlike the other two actions, this one is public, so it can also be called directly without
   * going through invoke.
   */
  fun invalidate() {
    viewModel.datasourceFactory.dataSource?.invalidateScope()
  }

  private fun retry() {
    val source = viewModel.datasourceFactory.dataSource
    if (source != null) {
      val retryAction = source.retryAction
      // The stored retry is cleared before it runs. A second call then does nothing, and a new
      // retryAction stored during the retry is not wiped out afterwards.
      source.retryAction = null
      retryAction?.invoke()
    }
  }

  private fun cancelPending() {
    viewModel.datasourceFactory.dataSource?.pendingRequest?.cancel(null)
  }

}
