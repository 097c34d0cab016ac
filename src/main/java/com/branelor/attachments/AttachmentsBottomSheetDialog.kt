package com.branelor.attachments

import com.branelor.attachments.provider.domain.Attachment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The attachments sheet. Only the members AppMappers.showAttachmentsDialog sets are here so far:
 * the callbacks for picked attachments, picked links and the sheet's busy status.
 */
class AttachmentsBottomSheetDialog : BottomSheetDialogFragment() {

    var attachmentListener: (List<Attachment>) -> Unit = {}

    var linkListener: (List<Attachment>) -> Unit = {}

    var statusListener: (Boolean) -> Unit = {}
}
