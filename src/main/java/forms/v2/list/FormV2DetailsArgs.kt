/*
 * Describes the navigation action from the forms list to the form details screen. It packs the
 * form and the sourceNewForm flag into a Bundle under the keys "form" and "sourceNewForm".
 */
package forms.v2.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.formsv2.details.models.FormV2UI
import java.io.Serializable
import com.branelor.app.R

data class ActionFormsV2ListToFormV2DetailsFragment(
    val form: FormV2UI,
    val sourceNewForm: Boolean = false
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_formsV2ListFragment_to_formV2DetailsFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The check is made on the FormV2UI class, not on the instance, so the same branch is
            // taken every time. If the class implements neither interface, reading arguments
            // throws.
            if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2UI::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("sourceNewForm", this.sourceNewForm)
            return result
        }
}
