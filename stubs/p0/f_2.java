// Stand-in for the data binding compiler's R8-merged map helper under its machine-made name p0.f_2: m(id1, map, tag1, id2, tag2) = two HashMap.put calls of the generated InnerLayoutIdLookup.
package p0;

import java.util.HashMap;

public final class f_2 {
    private f_2() {
    }

    /** Stores [tag1] -> [id1] and [tag2] -> [id2] in [map]. */
    public static void m(int id1, HashMap<String, Integer> map, String tag1, int id2, String tag2) {
        map.put(tag1, id1);
        map.put(tag2, id2);
    }
}
