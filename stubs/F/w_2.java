// Stand-in for material's DefaultElevationOverlay under its machine-made name F.w_2.a: the default value of the served LocalElevationOverlay (the object itself is private to material).
package F;

import androidx.compose.material.ElevationOverlay;
import androidx.compose.material.ElevationOverlayKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalMapKt;

public final class w_2 {
    private w_2() {}

    public static final ElevationOverlay a = ElevationOverlayKt.getLocalElevationOverlay()
            .getDefaultValueHolder$runtime()
            .readValue(PersistentCompositionLocalMapKt.persistentCompositionLocalHashMapOf());
}
