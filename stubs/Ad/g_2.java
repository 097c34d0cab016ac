// Stand-in for com.google.crypto.tink.Mac under its machine-made name (b = computeMac, a = verifyMac): a g_2 is a Tink Mac.
package Ad;

import com.google.crypto.tink.Mac;
import java.security.GeneralSecurityException;

public interface g_2 extends Mac {

    byte[] b(byte[] data) throws GeneralSecurityException;

    void a(byte[] mac, byte[] data) throws GeneralSecurityException;

    @Override
    default byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return b(data);
    }

    @Override
    default void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        a(mac, data);
    }
}
