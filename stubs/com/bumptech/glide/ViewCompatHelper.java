// Stand-in for androidx.core.view.ViewCompat#getAutofillId under a made-up name (the result's `wrapped` = AutofillIdCompat#toAutofillId): hands on to the served ViewCompat.
package com.bumptech.glide;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.autofill.AutofillIdCompat;

public final class ViewCompatHelper {
    private ViewCompatHelper() {}

    /** The view's autofill id, or null where the platform has none (below API 26). */
    public static AutofillIdView getAutofillId(View view) {
        AutofillIdCompat id = ViewCompat.getAutofillId(view);
        return id == null ? null : new AutofillIdView(id);
    }

    /** A served AutofillIdCompat; {@link #getWrapped()} is the platform AutofillId. */
    public static final class AutofillIdView {
        private final AutofillIdCompat id;

        AutofillIdView(AutofillIdCompat id) {
            this.id = id;
        }

        public Object getWrapped() {
            return id.toAutofillId();
        }
    }
}
