// Stand-in for com.google.accompanist.web.WebViewKt under its machine-made name: b(...) is WebView(state, layoutParams, modifier, captureBackPresses, navigator, onCreated, onDispose, client, chromeClient, factory), called with the caller's composer and flags.
package z3;

import android.widget.FrameLayout;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class v_2 {
    private v_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(C_2 state, FrameLayout.LayoutParams layoutParams, Modifier modifier,
            boolean captureBackPresses, B_2 navigator, Function1<Object, Unit> onCreated,
            Function1<Object, Unit> onDispose, b_2 client, a_2 chromeClient, Function1<Object, Unit> factory,
            Composer composer, int changed, int defaults) {
        WebViewKt.WebView(state, layoutParams, modifier, captureBackPresses, navigator, (Function1) onCreated,
                (Function1) onDispose, client, chromeClient, (Function1) factory, composer, changed, defaults);
    }
}
