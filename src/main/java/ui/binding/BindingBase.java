/*
 * Keeps the four bound views as final fields and stores a single click action. onClick runs
 * whatever action is set at the moment of the click, so setOnAction can replace it at any time.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.r_2;

import com.branelor.core.ui.customviews.blurkit.BlurLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Base of the ward item's data binding ({@link WardItemBinding}), as the data binding compiler
 * writes one: the views bound by expressions (the blurred root, the title, the icon button and the
 * action button) and the action the action button runs when clicked.
 */
public abstract class BindingBase extends r_2 {
    public final BlurLayout rootLayout;
    public final MaterialButton actionButton;
    public final AppCompatImageButton iconButton;
    public final TextView titleTextView;

    /** What a click on the action button does; nothing while none is set. */
    @Nullable
    protected Runnable onAction;

    protected BindingBase(View root, BlurLayout rootLayout, MaterialButton actionButton,
                          AppCompatImageButton iconButton, TextView titleTextView) {
        // Five observed fields: the title, loading, selected, ward name and one more.
        super(5, root, null);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconButton = iconButton;
        this.titleTextView = titleTextView;
    }

    /**
     * Passing null clears the action, and clicks then do nothing.
     */
    public void setOnAction(@Nullable Runnable action) {
        this.onAction = action;
    }

    /** The binding's click callback (source 1: the action button). */
    public void onClick(int sourceId) {
        // Reading the field once keeps the null check and the run on the same action, even if
        // setOnAction changes the field in between. The sourceId is not consulted, so every source
        // runs this action.
        Runnable action = onAction;
        if (action != null) {
            action.run();
        }
    }
}
