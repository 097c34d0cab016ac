package app.media.menu;

import p0.f_2;

import java.util.HashMap;
import com.branelor.app.R;

/**
 * Maps the data binding layout tags of the sections menu layouts to their layout ids.
 */
public abstract class SectionsMenuLayoutIdMapper {
    /**
     * Capacity 3: two entries from m() plus the one put directly after.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(3);

    static {
        f_2.m(R.layout.item_sections_menu, layoutIdMap,
            "layout/item_sections_menu_0", R.layout.my_organizations_menu_item,
            "layout/my_organizations_menu_item_0");
        // The third layout has no partner, so it is stored with a plain put instead of the paired
        // m() helper.
        layoutIdMap.put("layout/sections_menu_fragment_0", R.layout.sections_menu_fragment);
    }
}
