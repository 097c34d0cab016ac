package app.media.menu;

import p0.f_2;

import java.util.HashMap;

/**
 * Maps the data binding layout tags of the sections menu layouts to their layout ids.
 */
public abstract class SectionsMenuLayoutIdMapper {
    /**
     * Capacity 3: two entries from m() plus the one put directly after.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(3);

    static {
        f_2.m(2131558554, layoutIdMap,
            "layout/item_sections_menu_0", 2131558626,
            "layout/my_organizations_menu_item_0");
        // The third layout has no partner, so it is stored with a plain put instead of the paired
        // m() helper.
        layoutIdMap.put("layout/sections_menu_fragment_0", 2131558677);
    }
}
