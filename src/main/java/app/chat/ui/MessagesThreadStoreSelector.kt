/*
 * Holds two lambdas that read state from an AttachmentsDataSource: one returns its loadState and
 * the other its refreshState.
 */
package app.chat.ui

import chatdatasource.AttachmentsDataSource

class MessagesThreadStoreSelector {

  companion object {

    val LIFECYCLE_SELECTOR = { source: AttachmentsDataSource -> source.loadState }

    val VIEW_MODEL_STORE_SELECTOR = { source: AttachmentsDataSource -> source.refreshState }
  }
}
