// Stand-in for the static read R8 left in material's LocalColors default (lightColors()) under the machine-made name F.m_2.a: it makes sure material's ColorsKt is initialized; a is its LocalColors (internal in Kotlin, so read from Java).
package F;

import androidx.compose.material.ColorsKt;

public final class m_2 {
    private m_2() {}

    public static final Object a = ColorsKt.getLocalColors();
}
