/*
 * A bottom sheet that takes a Google Drive link. The send button is enabled only while the text
 * passes Base64ImageHelper's public-link check. Pressing send passes the raw text to
 * onAddClickListener and then dismisses the sheet.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.core.widget.doAfterTextChanged
import bindings.GoogleDriveLinkBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GoogleDriveLinkBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: GoogleDriveLinkBinding
    /**
     * Set by the host; if it is still null, send just dismisses the sheet.
     */
    var onAddClickListener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Insets2022DialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localInflater = LayoutInflater.from(requireContext())
        binding = GoogleDriveLinkBinding.inflate(localInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Re-evaluated after every edit, so the button follows the current text.
            etDriveLinkUrl.doAfterTextChanged {
                val isDataEmpty =
                    Base64ImageHelper.isUrlValidGoogleDrivePublicLink(etDriveLinkUrl.text.toString())
                btnDriveLinkUrlSend.isEnabled = isDataEmpty
            }
            btnDriveLinkUrlSend.setOnClickListener {
                onAddClickListener?.invoke(etDriveLinkUrl.text.toString())
                dismiss()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
