package app.dining;

import p0.f_2;

import java.util.HashMap;
import com.branelor.app.R;

/**
 * Maps the data binding layout tags of the dining layouts to their layout ids.
 */
public abstract class DiningLayoutIdMapper {
	/**
	 * Sized for the two entries stored by the single m() call below.
	 */
	public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);
	static {
		// One m() call stores both tag/id pairs.
		f_2.m(2131558477, layoutIdMap, "layout/dining_fragment_0", R.layout.dining_list_item, "layout/dining_list_item_0");
	}
}
