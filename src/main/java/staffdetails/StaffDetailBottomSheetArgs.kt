/*
 * Carries the sheet's navigation arguments. toBundle writes them and fromBundle reads them back
 * under the same two keys, which must stay in step.
 */
package staffdetails

import android.os.Bundle
import com.branelor.media.staff.ui.model.StaffMemberUI
import androidx.navigation.NavArgs

/** The staff detail sheet's arguments: the school's id and the staff member it shows. */
data class StaffDetailBottomSheetArgs(
    val passedSchoolId: Long = 0L,
    val staffSelected: StaffMemberUI? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putLong("passedSchoolId", passedSchoolId)
        putSerializable("staffSelected", staffSelected)
    }

    companion object {
        /** Missing arguments take their defaults (no school, no staff member). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailBottomSheetArgs {
            // Set before reading, so the serialized StaffMemberUI is resolved with this app's
            // class loader. A stored value of another type fails the cast.
            bundle.classLoader = StaffDetailBottomSheetArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return StaffDetailBottomSheetArgs(
                passedSchoolId = bundle.getLong("passedSchoolId", 0L),
                staffSelected = bundle.getSerializable("staffSelected") as StaffMemberUI?,
            )
        }
    }
}
