/*
 * Holds the detail sheet's staff member, its contact rows and the pending call. Rows reach the
 * adapter through availableDetails. A phone tap goes through callStaff into
 * mutableCallStaffIntent, which the sheet watches as callStaffIntent or actionIntent, all the same
 * object.
 */
package staffdetails

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.X_2
import base.BaseViewModel
import com.branelor.app.R
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * The staff detail sheet's state: the staff member shown, the contact rows it has (keyed by each
 * row's label string id) and the intent that a tap on a row asks the sheet to start.
 */
class StaffDetailViewModel : BaseViewModel() {
    val schoolId = MutableLiveData<Long?>()
    val selectedStaff = MutableLiveData<StaffMemberUI?>()
    /**
     * Starts as an empty map, so an observer gets no rows before the details are set.
     */
    val availableDetails = MutableLiveData<Map<Int, String>>(emptyMap())

    /** A call the sheet starts once the phone permission is granted; it clears it afterwards. */
    val mutableCallStaffIntent = X_2<Intent?>()
    val callStaffIntent: LiveData<Intent?> = mutableCallStaffIntent

    /** The same intent, under the name the app's merged sheet callback clears it by. */
    val actionIntent: X_2<Intent?> get() = mutableCallStaffIntent

    /**
     * The intent for the row [labelRes] with [value]: a phone call, an email, or the web page;
     * null for an unknown row.
     */
    fun intentFor(labelRes: Int, value: String): Intent? = when (labelRes) {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission.
        R.string.staff_detail_phone -> Intent(Intent.ACTION_CALL, Uri.parse("tel:$value"))
        R.string.staff_detail_email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value"))
        // The value is parsed as it stands; no scheme is added to it here.
        R.string.staff_detail_website -> Intent(Intent.ACTION_VIEW, Uri.parse(value))
        else -> null
    }

    /** A tap on the phone row: the sheet asks for the permission, then starts the call. */
    fun callStaff(phoneNumber: String) {
        mutableCallStaffIntent.value = intentFor(R.string.staff_detail_phone, phoneNumber)
    }
}
