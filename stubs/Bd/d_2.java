// Stand-in for R8-merged Tink PrimitiveFactory classes under their machine-made name: the first argument is the merged class id (9 = AES-GCM's Aead factory, 10 = AES-CMAC's and 11 = HMAC's Mac factory), the second the primitive class. As Tink's old factories did, it makes the RAW primitive of a key (no output prefix: the app's wrappers add it); Tink 1.15 reaches it through the PrimitiveConstructor that the key manager registers (see constructor()).
package Bd;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.PrfMac;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.spec.SecretKeySpec;

public final class d_2 extends Ad.d_2 {

    // One constructor object per factory id: Tink's registry takes the same object again, never a second one.
    private static final Map<Integer, PrimitiveConstructor<?, ?>> constructors = new HashMap<>();

    public final int id;

    public d_2(int id, Class primitiveClass) {
        super(primitiveClass);
        this.id = id;
    }

    /** The raw primitive of the key, as the primitive class: an Ad.c_2 for id 9, an Ad.g_2 for 10 and 11. */
    public Object getPrimitive(Key key) throws GeneralSecurityException {
        // Takes a Tink Key object where Tink's old factories took the key's proto; an unknown id
        // gives a GeneralSecurityException here but an IllegalArgumentException from keyClass().
        switch (id) {
            case 9: {
                AesGcmKey aesGcmKey = (AesGcmKey) key;
                if (aesGcmKey.getParameters().getIvSizeBytes() != 12 || aesGcmKey.getParameters().getTagSizeBytes() != 16) {
                    throw new GeneralSecurityException("AES-GCM keys need a 12-byte IV and a 16-byte tag");
                }
                return aead(new AesGcmJce(aesGcmKey.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get())));
            }
            case 10: {
                AesCmacKey aesCmacKey = (AesCmacKey) key;
                // The MAC is cut to the cryptographic tag size with no prefix; for a LEGACY key,
                // Tink's own PrfMac.create would also append a zero byte to the data, which this
                // raw form skips, as for HMAC at id 11.
                return mac(new PrfMac(new PrfAesCmac(aesCmacKey.getAesKey().toByteArray(InsecureSecretKeyAccess.get())),
                        aesCmacKey.getParameters().getCryptographicTagSizeBytes()));
            }
            case 11: {
                HmacKey hmacKey = (HmacKey) key;
                String algorithm = hmacAlgorithm(hmacKey.getParameters().getHashType());
                SecretKeySpec keySpec = new SecretKeySpec(hmacKey.getKeyBytes().toByteArray(InsecureSecretKeyAccess.get()), "HMAC");
                return mac(new PrfMac(new PrfHmacJce(algorithm, keySpec), hmacKey.getParameters().getCryptographicTagSizeBytes()));
            }
            default:
                throw new GeneralSecurityException("No primitive factory with id " + id);
        }
    }

    /** The Tink 1.15 PrimitiveConstructor that builds this factory's primitives from its key class. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public PrimitiveConstructor<?, ?> constructor() {
        synchronized (constructors) {
            PrimitiveConstructor<?, ?> constructor = constructors.get(id);
            if (constructor == null) {
                constructor = PrimitiveConstructor.create(this::getPrimitive, (Class) keyClass(), (Class) a);
                constructors.put(id, constructor);
            }
            return constructor;
        }
    }

    private Class<? extends Key> keyClass() {
        switch (id) {
            case 9:
                return AesGcmKey.class;
            case 10:
                return AesCmacKey.class;
            case 11:
                return HmacKey.class;
            default:
                throw new IllegalArgumentException("No primitive factory with id " + id);
        }
    }

    private static String hmacAlgorithm(HmacParameters.HashType hashType) throws GeneralSecurityException {
        if (hashType == HmacParameters.HashType.SHA1) {
            return "HMACSHA1";
        } else if (hashType == HmacParameters.HashType.SHA224) {
            return "HMACSHA224";
        } else if (hashType == HmacParameters.HashType.SHA256) {
            return "HMACSHA256";
        } else if (hashType == HmacParameters.HashType.SHA384) {
            return "HMACSHA384";
        } else if (hashType == HmacParameters.HashType.SHA512) {
            return "HMACSHA512";
        }
        throw new GeneralSecurityException("Unknown HMAC hash type " + hashType);
    }

    private static Ad.c_2 aead(com.google.crypto.tink.Aead aead) {
        return new Ad.c_2() {
            @Override
            public byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                return aead.encrypt(plaintext, associatedData);
            }

            @Override
            public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                return aead.decrypt(ciphertext, associatedData);
            }
        };
    }

    private static Ad.g_2 mac(com.google.crypto.tink.Mac mac) {
        return new Ad.g_2() {
            @Override
            public byte[] b(byte[] data) throws GeneralSecurityException {
                return mac.computeMac(data);
            }

            @Override
            public void a(byte[] tag, byte[] data) throws GeneralSecurityException {
                mac.verifyMac(tag, data);
            }
        };
    }
}
