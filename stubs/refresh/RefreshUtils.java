// Stand-in for what R8 left where Jackson's Java7Support stored the instance it created in its IMPL field (removed as unread): accept takes the value and keeps nothing.
package refresh;

public final class RefreshUtils {
    private RefreshUtils() {
    }

    public static void accept(Object value) {
    }
}
