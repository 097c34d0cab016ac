// Stand-in for androidx.compose.ui.platform.ViewCompositionStrategy under its machine-made name: b is DisposeOnViewTreeLifecycleDestroyed.
package androidx.compose.ui.platform;

public final class T0_2 {
    private T0_2() {}

    public static final ViewCompositionStrategy b =
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;
}
