/*
 * A dialog that, on first creation, asks the system download manager to save the file from its
 * navigation arguments into the public Downloads folder under "name.extension". It then closes
 * itself when that download finishes, or sooner when the button is pressed. onViewCreated
 * registers a completion receiver and enqueues the request, and the receiver matches each
 * broadcast against the stored download id. The id is saved and restored across re-creation, so a
 * rotated dialog keeps tracking the same download instead of starting another. onDestroy
 * unregisters the receiver.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import databinding.FragmentDownloadBinding
import documents.DownloadFileDialogArgs

class DownloadFileDialog : DialogFragment() {

    private val args: DownloadFileDialogArgs by navArgs()
    lateinit var downloadManager: DownloadManager
    /**
     * -1 means nothing is enqueued yet. The value is written to the saved state so it survives
     * re-creation.
     */
    private var downloadId: Long = -1
    lateinit var onDownloadComplete: BroadcastReceiver
    lateinit var binding: FragmentDownloadBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentDownloadBinding.inflate(inflater)
        fragmentBinding.file = args.file
        binding = fragmentBinding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(onDownloadComplete)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_DOWNLOAD_ID, downloadId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fileUI = args.file
        // Dismissing does not cancel anything, because the download stays enqueued with the system
        // service.
        binding.downloadButton.setOnClickListener {
            dismiss()
        }


        downloadManager =
            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager


        onDownloadComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Completion broadcasts for other downloads carry other ids and are ignored.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (id == downloadId) {
                    dismiss()
                }
            }
        }

        // From API 33, receivers registered at runtime must declare an export flag, and this
        // broadcast comes from the system download service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                onDownloadComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireContext().registerReceiver(
                onDownloadComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }

        // Only spaces are encoded, so "my file.pdf" becomes "my%20file.pdf".
        val request = DownloadManager.Request(Uri.parse(args.file.url.replace(" ", "%20")))
            .setAllowedOverRoaming(true)
            .setVisibleInDownloadsUi(true)
            .setTitle("${fileUI.fileName}.${fileUI.fileExtension}")
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "${fileUI.fileName}.${fileUI.fileExtension}"
            )

        // Enqueues only on a fresh creation. After re-creation the saved id is reused, so no
        // second copy is downloaded.
        if (savedInstanceState == null) {
            downloadId = downloadManager.enqueue(request)
        } else {
            downloadId = savedInstanceState.getLong(KEY_DOWNLOAD_ID, -1L)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled by back or an outside touch, so only the button or a
        // finished download closes it.
        dialog.setCancelable(false)

        val window = dialog.window
        window?.let {
            // Copies the current window attributes so only the width changes to full screen. The
            // transparent background lets the layout draw its own.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(it.attributes)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        return dialog
    }

    private companion object {
        private const val KEY_DOWNLOAD_ID = "download_id"
    }
}
