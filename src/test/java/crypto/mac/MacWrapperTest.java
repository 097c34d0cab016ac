package crypto.mac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.mac.MacConfig;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;

/** The MAC wrapper as Tink hands it out once RegistryInitializer has registered the MAC key types. */
public class MacWrapperTest {

    private static final byte[] DATA = "report 42".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void register() throws GeneralSecurityException {
        RegistryInitializer.registerMacKeyTypes();
        MacConfig.register(); // Tink's own Mac, to check the wire format against
    }

    private static HmacParameters hmac(HmacParameters.Variant variant) throws GeneralSecurityException {
        return HmacParameters.builder().setKeySizeBytes(32).setTagSizeBytes(16)
                .setHashType(HmacParameters.HashType.SHA256).setVariant(variant).build();
    }

    private static Ad.g_2 mac(KeysetHandle handle) throws GeneralSecurityException {
        return handle.getPrimitive(Ad.g_2.class);
    }

    @Test
    public void computesAndVerifiesAsTinkDoes() throws GeneralSecurityException {
        KeysetHandle handle = KeysetHandle.generateNew(hmac(HmacParameters.Variant.TINK));
        Ad.g_2 mac = mac(handle);
        assertTrue(mac instanceof MacWrapper);

        byte[] tag = mac.b(DATA);
        assertEquals(5 + 16, tag.length);
        assertArrayEquals(ByteBuffer.allocate(5).put((byte) 1).putInt(handle.getPrimary().getId()).array(),
                Arrays.copyOf(tag, 5));
        mac.a(tag, DATA);
        assertArrayEquals(handle.getPrimitive(Mac.class).computeMac(DATA), tag);
    }

    @Test
    public void legacyTagsCoverTheZeroSuffix() throws GeneralSecurityException {
        KeysetHandle handle = KeysetHandle.generateNew(hmac(HmacParameters.Variant.LEGACY));
        byte[] tag = mac(handle).b(DATA);
        mac(handle).a(tag, DATA);
        handle.getPrimitive(Mac.class).verifyMac(tag, DATA);
    }

    @Test
    public void prefixSelectsTheKeyAcrossKeyTypes() throws GeneralSecurityException {
        KeysetHandle cmac = KeysetHandle.generateNew(AesCmacParameters.builder().setKeySizeBytes(32)
                .setTagSizeBytes(16).setVariant(AesCmacParameters.Variant.TINK).build());
        byte[] tag = mac(cmac).b(DATA);
        KeysetHandle both = KeysetHandle.newBuilder(cmac)
                .addEntry(KeysetHandle.generateEntryFromParameters(hmac(HmacParameters.Variant.TINK))
                        .withRandomId().makePrimary())
                .build();

        mac(both).a(tag, DATA);
        KeysetHandle other = KeysetHandle.generateNew(hmac(HmacParameters.Variant.TINK));
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> mac(other).a(tag, DATA));
        assertEquals("invalid MAC", e.getMessage());
    }

    @Test
    public void rawKeysCheckTheWholeTag() throws GeneralSecurityException {
        KeysetHandle raw = KeysetHandle.generateNew(hmac(HmacParameters.Variant.NO_PREFIX));
        byte[] tag = mac(raw).b(DATA);
        assertEquals(16, tag.length);
        mac(raw).a(tag, DATA);
    }

    @Test
    public void rejectsShortTagsAndOtherData() throws GeneralSecurityException {
        Ad.g_2 mac = mac(KeysetHandle.generateNew(hmac(HmacParameters.Variant.TINK)));
        byte[] tag = mac.b(DATA);

        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> mac.a(Arrays.copyOf(tag, 5), DATA));
        assertEquals("tag too short", e.getMessage());
        assertThrows(GeneralSecurityException.class, () -> mac.a(tag, "report 43".getBytes(StandardCharsets.UTF_8)));
    }
}
