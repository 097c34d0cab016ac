/*
 * Binds a submit-assignment screen's views to a SubmitAssignmentViewModel. The constructor casts
 * 32 looked-up views into fixed slots and hands twenty of them to the superclass, and
 * executeBindings copies LiveData values from the view model into those views. Each observed
 * LiveData, the view model itself and a one-time setup pass each own one bit of mDirtyFlags. The
 * onChange methods, reached through m, set those bits under a lock, and executeBindings reads and
 * clears them so only views tied to changed data are rewritten. onClick branches on source numbers
 * 1, 2 and 3, the same numbers the three click listeners are built with.
 */
package assignment.submit.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.X_2
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.core.ui.customviews.WaitProgress
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import adapters.BindingAdapters
import com.branelor.attachments.provider.domain.Attachment
import listeners.ClickHandler
import callbacks.ClickListenerImpl
import coroutines.CoroutineHelpers as CoroutineBuilders
import app.remote.adapter.ApiAdapter as BindingCallback
import model.User as ReviewStatus
import assignment.SubmissionType as SubmissionStatus
import submission.history.SubmitAssignmentAction
import util.BindingUtils

/**
 * Each index in bindings holds one view at a fixed slot. The superclass receives twenty of them in
 * the order its constructor lists them, so changing an index here binds a different view to that
 * field.
 */
class SubmitAssignmentBinding2 private constructor(
    view: View,
    bindings: Array<Any?>
) : SubmitAssignmentBinding(view, bindings[8] as ExpandableAttachmentList,
        bindings[26] as MaterialButton, bindings[13] as MaterialButton,
        bindings[14] as MaterialButton, bindings[7] as Chip,
        bindings[27] as MaterialCardView, bindings[11] as TextInputEditText,
        bindings[30] as HaveQuestionView, bindings[2] as ImageView,
        bindings[20] as ImageView, bindings[31] as ImageView,
        bindings[15] as WaitProgress, bindings[25] as RecyclerView,
        bindings[1] as MaterialToolbar, bindings[4] as TextView,
        bindings[9] as TextView, bindings[21] as TextView,
        bindings[6] as ExpandableTextView, bindings[3] as TextView,
        bindings[5] as TextView
), ClickHandler {
    /**
     * Attached to textInput through BindingUtils.setOnRefresh, and only during the setup pass.
     */
    @JvmField
    val refreshCallback = BindingCallback(10, this)

    /**
     * Bits: 1 message text, 2 current user, 4 title, 8 submit enabled, 0x10 assignment UI, 0x20
     * submission type, 0x40 view model, 0x80 setup pass. After this initializer, every read and
     * write in this class happens inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags = -1L

    /**
     * Not a superclass field, so it is kept here. It is shown or hidden together with
     * attachmentContainer, based on the current user's read-only state.
     */
    @JvmField
    val attachmentCard: MaterialCardView

    @JvmField
    val attachmentContainer: LinearLayout

    /**
     * Built with source 2, which makes onClick call updateSubmitEnabled.
     */
    @JvmField
    val attachClickListener: ClickListenerImpl

    /**
     * Built with source 1 and set as the toolbar's navigation listener.
     */
    @JvmField
    val navClickListener: ClickListenerImpl

    /**
     * Built with source 3, the submit path in onClick.
     */
    @JvmField
    val uploadClickListener: ClickListenerImpl

    /**
     * The 32 is one more than the highest slot index read, 31.
     */
    constructor(view: View) : this(view, ViewDataBinding.k(view, 32, sViewsWithIds))

    init {
        // Views bound by id only; their types are still checked
        bindings[16] as AppBarLayout?
        bindings[17] as MaterialCardView?
        bindings[18] as Barrier?
        bindings[19] as ImageView?
        bindings[22] as MaterialTextView?
        bindings[23] as MaterialTextView?
        bindings[24] as TextInputLayout?
        bindings[28] as TextView?
        bindings[29] as ImageView?
        attachmentList.setTag(null)
        secondaryButton.setTag(null)
        tertiaryButton.setTag(null)
        chip.setTag(null)
        textInput.setTag(null)
        icon.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        // Slots 10 and 12 are read here because the superclass constructor does not take them.
        attachmentCard = bindings[10] as MaterialCardView
        attachmentCard.setTag(null)
        attachmentContainer = bindings[12] as LinearLayout
        attachmentContainer.setTag(null)
        progressBar.setTag(null)
        toolbar.setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        descriptionView.setTag(null)
        statusView.setTag(null)
        pointsView.setTag(null)
        setRootTag(view)
        // The first argument of each listener is the sourceId that onClick later branches on.
        attachClickListener = ClickListenerImpl(2, 18, this)
        navClickListener = ClickListenerImpl(1, 18, this)
        uploadClickListener = ClickListenerImpl(3, 18, this)
        // Only 0x80 (128) is set. Every mask tested in executeBindings contains 0x80, so the first
        // pass runs every block and binds all views and listeners.
        synchronized(this) {
            mDirtyFlags = 128L
        }
        // Requested after the flags are set so that the pending pass sees the 0x80 bit.
        requestRebind()
    }

    /**
     * Only fieldId 0 counts as a change. Any other id returns false and leaves the flags
     * untouched.
     */
    fun onChangeCurrentUser(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
                return true
            }
        }
        return false
    }

    /**
     * Does nothing while no view model is set. Unknown source numbers fall through with no effect.
     */
    override fun onClick(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    val viewModel = this.viewModel
                    if (viewModel != null) {
                        val assignmentUiFlow = viewModel.mutableAssignmentUi
                        // A block applies only when the assignment needs a file and
                        // mutableAttachments is empty. Otherwise, including when no file is
                        // required, the submission is launched.
                        if ((assignmentUiFlow.value as AssignmentUI).fileRequired
                                && (viewModel.mutableAttachments.value as Collection<*>).isEmpty()) {
                            if ((assignmentUiFlow.value as AssignmentUI).fileRequired) {
                                val collection = viewModel.attachments.value as Collection<*>?
                                // A file is required but none is attached
                                if (collection == null || collection.isEmpty()) {
                                    // An error is reported through a resource id and nothing is
                                    // launched.
                                    viewModel.onSubmitError(2132017724)
                                }
                            }
                        } else {
                            // Runs SubmitAssignmentAction in the view model's scope.
                            CoroutineBuilders.launch(BindingUtils.viewModelScope(viewModel), null, null,
                                    SubmitAssignmentAction(viewModel, null), 3)
                        }
                    }
                }
            } else {
                // Source 2, from attachClickListener.
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.updateSubmitEnabled()
                }
            }
        } else {
            // Source 1, from the toolbar navigation listener, also only calls updateSubmitEnabled.
            val viewModel = this.viewModel
            if (viewModel != null) {
                viewModel.updateSubmitEnabled()
            }
        }
    }

    /**
     * Flags are copied and cleared under the lock first. A change arriving mid-pass then sets
     * fresh bits for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // With a null view model, every LiveData read below yields null. The locals keep their
        // defaults, so views are cleared rather than left stale.
        val viewModel = this.viewModel
        var statusText: String? = null
        var formattedDueDate: String? = null
        var instructions: String? = null
        var instructionsVisible = false
        var chipColor = 0
        var messageText: String? = null
        var overdue = false
        var progressVisible: Boolean? = null
        var toolbarTitle: String? = null
        var attachments: List<Attachment>? = null
        var avatarUrl: String? = null
        var title: String? = null
        var formattedCreateDate: String? = null
        var notReviewed = false
        var fullName: String? = null
        var attachmentsVisible = false
        // Each block's mask is its own bit plus 0x40 and 0x80. A title change sets only 4: 4 and
        // 0xc4 is nonzero, while 4 and 0xc1 is zero, so only the title block runs.
        if ((0xffL and dirtyFlags) != 0L) {
            if ((dirtyFlags and 0xc1L) != 0L) {
                val messageTextData = viewModel?.mutableMessageText
                // The registration index equals the localFieldId that m later routes back to
                // onChangeMessageText.
                updateLiveDataRegistration(0, messageTextData)
                messageText = messageTextData?.value as String?
            }
            if ((dirtyFlags and 0xc2L) != 0L) {
                val statusData = viewModel?.currentUser
                updateLiveDataRegistration(1, statusData)
                val reviewStatus = statusData?.value as ReviewStatus?
                attachmentsVisible = !(reviewStatus?.isReadOnly() ?: false)
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val titleData = viewModel?.title
                updateLiveDataRegistration(2, titleData)
                toolbarTitle = titleData?.value as String?
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                val submitEnabledData = viewModel?.submitEnabled
                updateLiveDataRegistration(3, submitEnabledData)
                progressVisible = submitEnabledData?.value as Boolean?
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val assignmentData = viewModel?.assignmentUi
                updateLiveDataRegistration(4, assignmentData)
                val ui = assignmentData?.value as AssignmentUI?
                formattedDueDate = ui?.formattedDueDate
                attachments = ui?.attachments
                val teacher = ui?.teacher
                title = ui?.title
                formattedCreateDate = ui?.formattedCreateDate
                val submission = ui?.submission
                instructions = ui?.instructions
                fullName = teacher?.fullName
                avatarUrl = teacher?.avatarUrl
                // With a null submission or null instructions, reviewed and instructionsEmpty fall
                // back to false. The action buttons and description then stay visible.
                val reviewed = submission?.reviewed ?: false
                val instructionsEmpty = instructions?.isEmpty() ?: false
                notReviewed = !reviewed
                instructionsVisible = !instructionsEmpty
            }
            // Mask 0xe0 combines the submission-type bit 0x20 with 0x40 and 0x80.
            val statusFlags = dirtyFlags and 0xe0L
            if (statusFlags != 0L) {
                val statusData = viewModel?.mutableSubmissionType
                updateLiveDataRegistration(5, statusData)
                val submissionStatus = statusData?.value as SubmissionStatus?
                overdue = submissionStatus === SubmissionStatus.Overdue
                val reviewed = submissionStatus === SubmissionStatus.Reviewed
                if (statusFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (reviewed) 512L else 256L)
                }
                // statusText stays null when there is no submission type, which clears the chip
                // and button text.
                if (submissionStatus != null) {
                    statusText = submissionStatus.toString()
                }
                // Reviewed picks one color resource, and any other status, including null, picks
                // the other.
                chipColor = if (reviewed) {
                    chip.context.getColor(2131100514)
                } else {
                    chip.context.getColor(2131099708)
                }
            }
        }
        // Runs when the assignment UI, the view model or the setup bit changed. A null attachments
        // list leaves attachmentList's current list in place.
        if ((0xd0L and dirtyFlags) != 0L) {
            if (attachments != null) {
                attachmentList.setList(attachments)
            }
            BindingAdapters.isVisible(secondaryButton, notReviewed)
            BindingAdapters.isVisible(tertiaryButton, notReviewed)
            // The avatar is built from the teacher's URL and full name. Both are null when no
            // assignment UI is loaded.
            BindingAdapters.setAvatar(icon, avatarUrl, fullName, null, null, null)
            BindingUtils.setText(titleView, formattedCreateDate)
            BindingUtils.setText(subtitleView, formattedDueDate)
            BindingAdapters.isVisible(descriptionView, instructionsVisible)
            descriptionView.setExpandableText(instructions)
            BindingUtils.setText(statusView, fullName)
            BindingUtils.setText(pointsView, title)
            if (ViewDataBinding.L >= 4) {
                icon.setContentDescription(fullName)
                titleView.setContentDescription(formattedCreateDate)
                subtitleView.setContentDescription(formattedDueDate)
                descriptionView.setContentDescription(instructions)
                statusView.setContentDescription(fullName)
                pointsView.setContentDescription(title)
            }
        }
        // Only the setup bit triggers this block. A new view model (0x40) does not reattach the
        // listeners, which read this.viewModel at click time anyway.
        if ((0x80L and dirtyFlags) != 0L) {
            secondaryButton.setOnClickListener(attachClickListener)
            tertiaryButton.setOnClickListener(uploadClickListener)
            BindingUtils.setOnRefresh(textInput, refreshCallback)
            toolbar.setNavigationOnClickListener(navClickListener)
        }
        // statusText feeds both the tertiary button text and the chip. The chip is visible only
        // for the Overdue status.
        if ((0xe0L and dirtyFlags) != 0L) {
            BindingUtils.setText(tertiaryButton, statusText)
            BindingAdapters.isVisible(chip, overdue)
            BindingUtils.setText(chip, statusText)
            chip.setChipBackgroundColor(ColorStateList.valueOf(chipColor))
            if (ViewDataBinding.L >= 4) {
                chip.setContentDescription(statusText)
            }
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            BindingUtils.setText(textInput, messageText)
        }
        // The same attachmentsVisible value drives both attachment views, so they always appear
        // and disappear together.
        if ((0xc2L and dirtyFlags) != 0L) {
            BindingAdapters.isVisible(attachmentCard, attachmentsVisible)
            BindingAdapters.isVisible(attachmentContainer, attachmentsVisible)
        }
        // Visibility follows the submitEnabled value directly, and is null when there is no view
        // model.
        if ((0xc8L and dirtyFlags) != 0L) {
            BindingAdapters.isVisible(progressBar, progressVisible)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            toolbar.setTitle(toolbarTitle)
        }
    }

    /**
     * True while any dirty bit is set, including bits set after the last executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Indices 0 to 5 match the registration indices used in executeBindings. Index 6 is the view
     * model itself, which sets 0x40 so every block reruns. Any other index returns false.
     */
    override fun m(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                obj as LiveData<*>?
                return onChangeMessageText(fieldId)
            }
            1 -> {
                obj as LiveData<*>?
                return onChangeCurrentUser(fieldId)
            }
            2 -> {
                obj as LiveData<*>?
                return onChangeTitle(fieldId)
            }
            3 -> {
                obj as LiveData<*>?
                return onChangeSubmitEnabled(fieldId)
            }
            4 -> {
                obj as LiveData<*>?
                return onChangeAssignmentUi(fieldId)
            }
            5 -> {
                obj as LiveData<*>?
                return onChangeSubmissionType(fieldId)
            }
            6 -> {
                obj as SubmitAssignmentViewModel?
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                        changed = true
                    }
                }
                return changed
            }
            else -> return false
        }
    }

    /**
     * Sets 0x10, which reruns the 0xd0 block covering attachments, teacher, dates, instructions
     * and button visibility.
     */
    fun onChangeAssignmentUi(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x20, which reruns the 0xe0 block for chip and status text.
     */
    fun onChangeSubmissionType(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Sets 4, which only refreshes the toolbar title.
     */
    fun onChangeTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Sets 8, which only refreshes the progress bar's visibility.
     */
    fun onChangeSubmitEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
                return true
            }
        }
        return false
    }

    /**
     * Sets 1, which only rewrites textInput's text.
     */
    fun onChangeMessageText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Maps view ids to the bindings slots 16 to 31 that the constructor and init cast. Each
         * value must match the index cast there, or a view lands in the wrong slot.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131361938, 16)
            sViewsWithIds.put(2131362223, 17)
            sViewsWithIds.put(2131362008, 18)
            sViewsWithIds.put(2131362457, 19)
            sViewsWithIds.put(2131362466, 20)
            sViewsWithIds.put(2131363197, 21)
            sViewsWithIds.put(2131363339, 22)
            sViewsWithIds.put(2131363318, 23)
            sViewsWithIds.put(2131363058, 24)
            sViewsWithIds.put(2131362836, 25)
            sViewsWithIds.put(2131361977, 26)
            sViewsWithIds.put(2131362220, 27)
            sViewsWithIds.put(2131363315, 28)
            sViewsWithIds.put(2131362502, 29)
            sViewsWithIds.put(2131362398, 30)
            sViewsWithIds.put(2131362450, 31)
        }
    }
}
