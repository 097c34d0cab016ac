/*
 * Handles clicks on the Google Classroom preview screen. The kind given at construction picks one
 * of three actions on the fragment.
 */
package submission.history

import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.submit.assignment.PreviewGoogleClassroomFragment

// kind 0: startActivity(ACTION_VIEW, alternateLink)
// kind 1 & 2: refreshAttachments
// other kinds: viewModel.submit()
class PreviewClickListener(private val fragment: PreviewGoogleClassroomFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The link comes from the assignment in the fragment's navigation arguments, so it
                // is the one passed when the preview was opened.
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(fragment.args.assignment.alternateLink)
                    )
                )
            }
            1, 2 -> fragment.refreshAttachments()
            else -> fragment.viewModel.submit()
        }
    }
}
