/*
 * Two sets of URLs track each attachment. openAttachment moves a URL from loading to downloaded,
 * and hideLoading only drops it from loading. Nothing ever removes a URL from downloaded. Sets
 * ignore duplicates, so repeating a call changes nothing.
 */
package com.branelor.chat.ui

/**
 * The attachments of a chat screen being downloaded (shown loading) and those whose download
 * finished (ready to open), keyed by the attachment's URL.
 */
class AttachmentDownloads {
    private val loading = mutableSetOf<String>()
    private val downloaded = mutableSetOf<String>()

    fun isLoading(url: String): Boolean = url in loading

    fun isDownloaded(url: String): Boolean = url in downloaded

    /** The download of [url] started: its item shows loading. */
    fun showLoading(url: String) {
        loading += url
    }

    /** The download of [url] failed: its item stops loading. */
    fun hideLoading(url: String) {
        loading -= url
    }

    /** The download of [url] finished: its item stops loading and opens the saved file. */
    fun openAttachment(url: String) {
        loading -= url
        downloaded += url
    }
}
