/*
 * Snapshot of a version and an attribute map. The constructor copies the map, so later changes to
 * the argument do not show, and invalidated is always false.
 */
package launchdarkly.config;

import java.util.HashMap;
import java.util.Map;

public final class ConfigSnapshot {
    public final int version;
    public final Map attributes;
    public final boolean invalidated;

    public ConfigSnapshot(int version, HashMap attributes) {
        this.version = version;
        this.attributes = new HashMap<>(attributes);
        this.invalidated = false;
    }
}
