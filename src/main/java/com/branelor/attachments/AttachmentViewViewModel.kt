/*
 * Holds the one attachment the viewer shows and exposes it read-only as LiveData.
 */
package com.branelor.attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.branelor.attachments.provider.domain.Attachment

/** The attachment the viewer screen shows. */
class AttachmentViewViewModel : BaseViewModel() {

    private val shown = MutableLiveData<Attachment>()
    val attachment: LiveData<Attachment> = shown

    fun show(attachment: Attachment) {
        // Sets value directly, so show must run on the main thread.
        shown.value = attachment
    }
}
