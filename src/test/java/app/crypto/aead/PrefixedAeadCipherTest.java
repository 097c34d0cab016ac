package app.crypto.aead;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.util.SecretBytes;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;

/** The AEAD wrapper as Tink hands it out once PrimitiveRegistry has registered it. */
public class PrefixedAeadCipherTest {

    private static final byte[] PLAINTEXT = "lunch menu".getBytes(StandardCharsets.UTF_8);
    private static final byte[] AD = "ward-7".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void register() {
        int loaded = PrimitiveRegistry.KEY_TYPE_ID; // loading the class registers the key type and wrapper
    }

    private static AesGcmParameters params(AesGcmParameters.Variant variant) throws GeneralSecurityException {
        return AesGcmParameters.builder().setKeySizeBytes(16).setIvSizeBytes(12).setTagSizeBytes(16)
                .setVariant(variant).build();
    }

    private static Ad.c_2 cipher(KeysetHandle handle) throws GeneralSecurityException {
        return handle.getPrimitive(Ad.c_2.class);
    }

    private static byte[] tinkPrefix(int keyId) {
        return ByteBuffer.allocate(5).put((byte) 1).putInt(keyId).array();
    }

    @Test
    public void encryptsWithOnePrefixAndDecrypts() throws GeneralSecurityException {
        KeysetHandle handle = KeysetHandle.generateNew(params(AesGcmParameters.Variant.TINK));
        Ad.c_2 cipher = cipher(handle);
        assertTrue(cipher instanceof PrefixedAeadCipher);

        byte[] ciphertext = cipher.a(PLAINTEXT, AD);
        assertArrayEquals(tinkPrefix(handle.getPrimary().getId()), Arrays.copyOf(ciphertext, 5));
        assertEquals(5 + 12 + PLAINTEXT.length + 16, ciphertext.length);
        assertArrayEquals(PLAINTEXT, cipher.b(ciphertext, AD));

        // Tink's own AEAD reads the same format.
        AeadConfig.register();
        assertArrayEquals(PLAINTEXT, handle.getPrimitive(Aead.class).decrypt(ciphertext, AD));
    }

    @Test
    public void prefixSelectsTheKeyThatEncrypted() throws GeneralSecurityException {
        KeysetHandle old = KeysetHandle.generateNew(params(AesGcmParameters.Variant.TINK));
        byte[] oldCiphertext = cipher(old).a(PLAINTEXT, AD);
        KeysetHandle rotated = KeysetHandle.newBuilder(old)
                .addEntry(KeysetHandle.generateEntryFromParameters(params(AesGcmParameters.Variant.TINK))
                        .withRandomId().makePrimary())
                .build();

        assertArrayEquals(PLAINTEXT, cipher(rotated).b(oldCiphertext, AD));
        assertArrayEquals(tinkPrefix(rotated.getPrimary().getId()), Arrays.copyOf(cipher(rotated).a(PLAINTEXT, AD), 5));
    }

    @Test
    public void wrongKeyUnderTheSameIdFails() throws GeneralSecurityException {
        KeysetHandle handle = KeysetHandle.generateNew(params(AesGcmParameters.Variant.TINK));
        byte[] ciphertext = cipher(handle).a(PLAINTEXT, AD);
        AesGcmKey impostor = AesGcmKey.builder().setParameters(params(AesGcmParameters.Variant.TINK))
                .setKeyBytes(SecretBytes.randomBytes(16)).setIdRequirement(handle.getPrimary().getId()).build();
        KeysetHandle wrong = KeysetHandle.newBuilder().addEntry(KeysetHandle.importKey(impostor).makePrimary()).build();

        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> cipher(wrong).b(ciphertext, AD));
        assertEquals("decryption failed", e.getMessage());
        KeysetHandle other = KeysetHandle.generateNew(params(AesGcmParameters.Variant.TINK));
        assertThrows(GeneralSecurityException.class, () -> cipher(other).b(ciphertext, AD));
    }

    @Test
    public void rawKeysTakeUnprefixedCiphertexts() throws GeneralSecurityException {
        KeysetHandle raw = KeysetHandle.generateNew(params(AesGcmParameters.Variant.NO_PREFIX));
        byte[] ciphertext = cipher(raw).a(PLAINTEXT, AD);
        assertEquals(12 + PLAINTEXT.length + 16, ciphertext.length);

        // A keyset that also holds a prefixed primary still finds the raw key.
        KeysetHandle mixed = KeysetHandle.newBuilder(raw)
                .addEntry(KeysetHandle.generateEntryFromParameters(params(AesGcmParameters.Variant.TINK))
                        .withRandomId().makePrimary())
                .build();
        assertArrayEquals(PLAINTEXT, cipher(mixed).b(ciphertext, AD));
    }

    @Test
    public void tamperedCiphertextOrOtherDataFails() throws GeneralSecurityException {
        Ad.c_2 cipher = cipher(KeysetHandle.generateNew(params(AesGcmParameters.Variant.TINK)));
        byte[] ciphertext = cipher.a(PLAINTEXT, AD);

        assertThrows(GeneralSecurityException.class, () -> cipher.b(ciphertext, "ward-8".getBytes(StandardCharsets.UTF_8)));
        ciphertext[ciphertext.length - 1] ^= 1;
        assertThrows(GeneralSecurityException.class, () -> cipher.b(ciphertext, AD));
        assertThrows(GeneralSecurityException.class, () -> cipher.b(Arrays.copyOf(ciphertext, 5), AD));
    }
}
