/*
 * One click listener whose clickType picks the action. Type 0 toggles the class selector to the
 * opposite of the checkbox's state, type 1 clears the selected class, and any other type opens the
 * individual room screen.
 */
package pririlor.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.branelor.pririlor.R
import com.branelor.pririlor.RoomsMenuFragment

class RoomsMenuClickListener(
    val fragment: RoomsMenuFragment,
    val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                fragment.updateSelectorState(fragment.binding.checkBox.isChecked.not())
            }

            1 -> {
                fragment.getViewModel().clearSelectedClass()
            }

            else -> {
                fragment.findNavController().apply {
                    navigate(
                        R.id.roomsMenuFragmentToIndividualRoomScreenFragment,
                        null,
                        navOptions(ClassSelectedLambda(fragment, 2)),
                        null
                    )
                }
            }
        }
    }
}
