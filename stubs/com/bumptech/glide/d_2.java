// Stand-in for R8-merged static helpers under the machine-made name com.bumptech.glide.d_2: b is activity-compose's BackHandler (served, handed on); q is the LaunchDarkly Android SDK's Migration.migrateWhenNeeded (not served).
package com.bumptech.glide;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class d_2 {
    private d_2() {}

    /** BackHandler(enabled, onBack), called with the caller's composer and flags. */
    @SuppressWarnings("unchecked")
    public static void b(boolean enabled, Function0<?> onBack, Composer composer, int changed, int defaults) {
        BackHandlerKt.BackHandler(enabled, (Function0<Unit>) onBack, composer, changed, defaults);
    }

    /**
     * Migration.migrateWhenNeeded(store, logger): moves flag data that SDK versions before the
     * current store layout left in other shared-preference files into the store. This build only
     * ever wrote the current layout (through the store the caller has just opened), so there is
     * no older data to move and the store is left as it is.
     */
    public static void q(Object store, Object logger) {
    }
}
