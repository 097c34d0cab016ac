/*
 * Supplies the two pages of the forms pager, creating a new fragment each time a page is
 * requested.
 */
package app.forms.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.Lifecycle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.branelor.forms.ui.RoomsCompleteFormsFragment;
import com.branelor.forms.ui.RoomsPendingFormsFragment;

/**
 * Adapter over the two forms tabs: RoomsPendingFormsFragment at position 0 and
 * RoomsCompleteFormsFragment otherwise.
 */
public final class RoomsFormsPagerAdapter extends FragmentStateAdapter {
	public RoomsFormsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
		super(fragmentManager, lifecycle);
	}

	@Override public final int getItemCount() {
		return 2;
	}

	@Override
	public final Fragment createFragment(int position) {
		// getItemCount limits positions to 0 and 1: 0 yields RoomsPendingFormsFragment and 1
		// yields RoomsCompleteFormsFragment. Any other non-zero value would also get the complete
		// tab.
		return position == 0 ? new RoomsPendingFormsFragment() : new RoomsCompleteFormsFragment();
	}
}
