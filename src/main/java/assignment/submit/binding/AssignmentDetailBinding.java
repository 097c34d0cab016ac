/*
 * Exposes the views of an assignment detail screen as public fields for Android data binding, plus
 * a view model slot. The constructor takes each view already resolved by a concrete subclass and
 * stores it once, so the view fields never change for the life of the binding; only viewModel is
 * assigned later.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class AssignmentDetailBinding extends ViewDataBinding {
    public final ExpandableAttachmentList attachmentList;
    public final Chip chip;
    public final MaterialTextView divider;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final HaveQuestionView component4;
    public final ImageView divider2;
    public final WaitProgress progressBar;
    public final RecyclerView recycler;
    public final MaterialToolbar submitToolBar;
    /**
     * Unlike the view fields this is not final: it stays null after construction until something
     * assigns it, so code reading it must allow for null.
     */
    public SubmitAssignmentViewModel viewModel;
    public final TextView view0;
    public final TextView view14;
    public final ExpandableTextView view6;
    public final TextView view8;
    public final TextView viewStatus;

    /**
     * Arguments are positional and their order differs from the field order (divider, a
     * MaterialTextView, comes after view6), so a call site must follow this list; TextView
     * arguments put in the wrong slot still compile.
     */
    public AssignmentDetailBinding(final View view, final ExpandableAttachmentList attachmentList, final Chip chip, final MaterialCardView firstCard, final MaterialCardView secondCard, final HaveQuestionView component4, final ImageView divider2, final WaitProgress progressBar, final RecyclerView recycler, final MaterialToolbar submitToolBar, final TextView view0, final TextView view14, final ExpandableTextView view6, final MaterialTextView divider, final TextView view8, final TextView viewStatus) {
        super(6, view, null);
        this.attachmentList = attachmentList;
        this.chip = chip;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.component4 = component4;
        this.divider2 = divider2;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.submitToolBar = submitToolBar;
        this.view0 = view0;
        this.view14 = view14;
        this.view6 = view6;
        this.divider = divider;
        this.view8 = view8;
        this.viewStatus = viewStatus;
    }
}
