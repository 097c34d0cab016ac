/*
 * Holds the views of an assignment submission screen for Android data binding: buttons, a comments
 * input, status texts, a progress indicator, a list and a toolbar, plus a view model slot. The
 * constructor stores each view once, then copies nine of the same references into a second set of
 * fields with role-based names, so either name reaches the same view object. The class is abstract
 * and only carries the references; nothing here binds data.
 */
package assignment.submit.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.HaveQuestionView;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.submit.assignment.SubmitAssignmentViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SubmitAssignmentBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton button2;
    public final Chip chip;
    public final MaterialCardView cardAssignmentCompleted;
    public final TextInputEditText commentsEditText;
    public final HaveQuestionView component4;
    public final ImageView divider;
    public final ImageView imageView3;
    public final ImageView imageView6;
    public final WaitProgress progressBar;
    public final RecyclerView recycler;
    public final MaterialToolbar submitToolBar;
    /**
     * The only field that is not final; it is null after construction until assigned.
     */
    public SubmitAssignmentViewModel viewModel;
    public final TextView view15;
    public final TextView view7;
    public final TextView view8;
    public final ExpandableTextView view9;
    public final TextView viewAssignmentCompleteDesc;
    public final TextView viewAssignmentCompletePoints;
    /** The same views under the names the concrete binding uses. */
    public final MaterialButton tertiaryButton;
    public final TextInputEditText textInput;
    public final ImageView icon;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ExpandableTextView descriptionView;
    public final TextView statusView;
    public final TextView pointsView;
    
    /**
     * Arguments are positional and do not follow the field order: button2 sits between
     * primaryButton and secondaryButton, so a call site that lists the buttons in field order
     * would swap button2 and secondaryButton without a compile error, since all three are
     * MaterialButton.
     */
    public SubmitAssignmentBinding(final View view, final ExpandableAttachmentList attachmentList, final MaterialButton primaryButton, final MaterialButton button2, final MaterialButton secondaryButton, final Chip chip, final MaterialCardView cardAssignmentCompleted, final TextInputEditText commentsEditText, final HaveQuestionView component4, final ImageView divider, final ImageView imageView3, final ImageView imageView6, final WaitProgress progressBar, final RecyclerView recycler, final MaterialToolbar submitToolBar, final TextView view15, final TextView view7, final TextView view8, final ExpandableTextView view9, final TextView viewAssignmentCompleteDesc, final TextView viewAssignmentCompletePoints) {
        super(7, view, null);
        this.attachmentList = attachmentList;
        this.primaryButton = primaryButton;
        this.button2 = button2;
        this.secondaryButton = secondaryButton;
        this.chip = chip;
        this.cardAssignmentCompleted = cardAssignmentCompleted;
        this.commentsEditText = commentsEditText;
        this.component4 = component4;
        this.divider = divider;
        this.imageView3 = imageView3;
        this.imageView6 = imageView6;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.submitToolBar = submitToolBar;
        this.view15 = view15;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.viewAssignmentCompleteDesc = viewAssignmentCompleteDesc;
        this.viewAssignmentCompletePoints = viewAssignmentCompletePoints;
        // The aliases are assigned from the same parameters as the fields above, so each pair
        // points at one view; if an assignment above is changed, the matching alias here must
        // change with it or the two names will refer to different views.
        this.tertiaryButton = button2;
        this.textInput = commentsEditText;
        // icon is the ImageView passed as divider, not imageView3 or imageView6.
        this.icon = divider;
        this.toolbar = submitToolBar;
        this.titleView = view15;
        this.subtitleView = view7;
        this.descriptionView = view9;
        // statusView and pointsView alias viewAssignmentCompleteDesc and
        // viewAssignmentCompletePoints; view8, imageView3, imageView6, chip and the other views
        // without an alias are reached only by their first names.
        this.statusView = viewAssignmentCompleteDesc;
        this.pointsView = viewAssignmentCompletePoints;
    }
}
