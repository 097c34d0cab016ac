// Stand-in for material's DefaultTextStyle under its machine-made name F.u0_2.a: hands on to the served value (internal in Kotlin, so read from Java).
package F;

import androidx.compose.material.TypographyKt;
import androidx.compose.ui.text.TextStyle;

public final class u0_2 {
    private u0_2() {}

    public static final TextStyle a = TypographyKt.getDefaultTextStyle();
}
