/*
 * Each download callback first updates the shared AttachmentDownloads and then redraws the
 * affected rows, so a subclass binding a row can ask downloads for that row's current state. Rows
 * are matched by comparing urlOf with the URL, so every row with that URL is redrawn.
 */
package com.branelor.chat.ui

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A paged list of attachments whose downloads the screen reports: an item is drawn again when its
 * download starts, fails or finishes ([downloads] tells which); [urlOf] gives an item's URL.
 */
abstract class DownloadingAttachmentsAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diff: DiffUtil.ItemCallback<T>,
    private val urlOf: (T) -> String,
) : PagedListAdapter<T, VH>(diff) {

    protected val downloads = AttachmentDownloads()

    /** The download of [url] started. */
    fun showLoading(url: String) {
        downloads.showLoading(url)
        refresh(url)
    }

    /** The download of [url] failed. */
    fun hideLoading(url: String) {
        downloads.hideLoading(url)
        refresh(url)
    }

    /** The download of [url] finished. */
    fun openAttachment(url: String) {
        downloads.openAttachment(url)
        refresh(url)
    }

    private fun refresh(url: String) {
        // Before a list is submitted there are no rows to redraw. Null placeholders of a paged
        // list are skipped.
        val items = currentList ?: return
        items.forEachIndexed { index, item ->
            if (item != null && urlOf(item) == url) notifyItemChanged(index)
        }
    }
}
