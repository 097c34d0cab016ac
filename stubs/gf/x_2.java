// Stand-in for kotlin.collections.CollectionsKt under its machine-made name: O0 = toMutableList(Collection), N0 = toList(Iterable).
package gf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class x_2 {
    private x_2() {
    }

    public static <T> ArrayList<T> O0(Collection<? extends T> collection) {
        return (ArrayList<T>) CollectionsKt.toMutableList(collection);
    }

    public static <T> List<T> N0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
