package app.dining;

import androidx.databinding.r_2;

import binding.DiningItemBinding;

import x5.c_2;

/**
 * Wraps a data binding and carries the dining item bound to it.
 */
public final class DiningFragmentBinding extends c_2 {
	/**
	 * Left unset by the constructor; it stays null until assigned.
	 */
	public DiningItemBinding binding;

	public DiningFragmentBinding(r_2 dataBinding) {
		super(dataBinding);
	}
}
