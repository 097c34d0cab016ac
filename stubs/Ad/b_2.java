// Stand-in for com.google.crypto.tink.CryptoFormat under its machine-made name (a = RAW_PREFIX): hands on to the served constant.
package Ad;

import com.google.crypto.tink.CryptoFormat;

public final class b_2 {

    public static final byte[] a = CryptoFormat.RAW_PREFIX;

    private b_2() {
    }
}
