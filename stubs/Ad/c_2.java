// Stand-in for com.google.crypto.tink.Aead under its machine-made name (a = encrypt, b = decrypt): a c_2 is a Tink Aead.
package Ad;

import com.google.crypto.tink.Aead;
import java.security.GeneralSecurityException;

public interface c_2 extends Aead {

    byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;

    @Override
    default byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return a(plaintext, associatedData);
    }

    @Override
    default byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return b(ciphertext, associatedData);
    }
}
