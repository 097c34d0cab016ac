package app.dining;

import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import binding.DiningItemBinding;

/**
 * Wraps a data binding and carries the dining item bound to it.
 */
public final class DiningFragmentBinding extends RecyclerView.ViewHolder {
	/**
	 * Left unset by the constructor; it stays null until assigned.
	 */
	public DiningItemBinding binding;

	public DiningFragmentBinding(r_2 dataBinding) {
		super(dataBinding.getRoot());
	}
}
