// Stand-in for com.google.crypto.tink.subtle.Bytes under its machine-made name (d = concat): hands on to the served method.
package Wd;

import com.google.crypto.tink.subtle.Bytes;
import java.security.GeneralSecurityException;

public final class d0_2 {

    private d0_2() {
    }

    public static byte[] d(byte[]... chunks) throws GeneralSecurityException {
        return Bytes.concat(chunks);
    }
}
