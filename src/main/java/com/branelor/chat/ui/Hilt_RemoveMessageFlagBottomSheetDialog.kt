package com.branelor.chat.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of [RemoveMessageFlagBottomSheetDialog], written by hand in place of Hilt's generated one:
 * the sheet injects nothing (its view model is handed over by the thread screen).
 */
abstract class Hilt_RemoveMessageFlagBottomSheetDialog : BottomSheetDialogFragment()
