package base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers that repositories and view models run their work on. The DI graph
 * builds one per consumer with a selection id ([id]: 13 for repositories and view models, 23 for
 * forms, 26 for image loading, 27 for sections); every selection runs background work on [io]
 * and UI work on [main].
 */
class DispatcherProvider(val id: Int) {

    /** Background dispatcher for network, disk and database work. */
    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    /** The main (UI) thread dispatcher. */
    val main: CoroutineDispatcher
        get() = Dispatchers.Main

    companion object {
        private const val INSTRUCTION_DIALOG_TAG = "instruction_dialog"

        /**
         * Shows a confirm dialog with [title] and [description]; the positive button (text
         * [positiveButtonText]) runs [positiveAction], the negative one (text
         * [negativeButtonText]) only closes the dialog.
         */
        fun showInstructionDialog(
            fragmentManager: FragmentManager,
            title: String,
            description: String,
            positiveButtonText: Int,
            negativeButtonText: Int,
            positiveAction: () -> Unit,
        ) {
            val dialog = InstructionDialogFragment()
            dialog.title = title
            dialog.description = description
            dialog.positiveButtonText = positiveButtonText
            dialog.negativeButtonText = negativeButtonText
            dialog.positiveAction = positiveAction
            dialog.show(fragmentManager, INSTRUCTION_DIALOG_TAG)
        }
    }

    /** The confirm dialog behind [showInstructionDialog]. */
    class InstructionDialogFragment : DialogFragment() {
        var title: String = ""
        var description: String = ""
        var positiveButtonText: Int = android.R.string.ok
        var negativeButtonText: Int = android.R.string.cancel
        var positiveAction: () -> Unit = {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The fields and the action don't outlive a recreation: a restored dialog closes.
            if (savedInstanceState != null) dismiss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(positiveButtonText) { _, _ -> positiveAction() }
                .setNegativeButton(negativeButtonText, null)
                .create()
    }
}
