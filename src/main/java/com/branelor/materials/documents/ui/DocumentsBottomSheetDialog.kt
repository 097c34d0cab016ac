package com.branelor.materials.documents.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The documents sheet, as the thread's back-key listener (DialogKeyListener, any mode but 0 and 1)
 * closes it; the first commit holds no content or opener for it.
 */
class DocumentsBottomSheetDialog : BottomSheetDialogFragment()
