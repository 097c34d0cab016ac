/*
 * Builds the navigation step from the rooms forms screen to the form details screen for one
 * FormItemUI. actionId names the navigation action, and arguments packs the form into a new Bundle
 * under the key "form".
 */
package app.forms.pager

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.app.R
import java.io.Serializable

data class ActionRoomsFormsToFormDetails(
    val form: FormItemUI
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_rooms_forms_fragment_to_rooms_form_details_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type that implements both is stored
            // with putParcelable. A type that implements neither makes every read of arguments
            // throw.
            if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(FormItemUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionRoomsFormsFragmentToRoomsFormDetailsFragment(form=$form)"
}
