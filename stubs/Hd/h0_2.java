// Stand-in for com.google.crypto.tink.proto.OutputPrefixType under its machine-made name: hands on to the served enum constant.
package Hd;

import com.google.crypto.tink.proto.OutputPrefixType;

public final class h0_2 {

    public static final OutputPrefixType LEGACY = OutputPrefixType.LEGACY;

    private h0_2() {
    }
}
