// Stand-in for R8-merged Tink key managers under their machine-made name; the argument is the merged class id: 9 = AesGcmKeyManager (Aead), 10 = AesCmacKeyManager (Mac), 11 = HmacKeyManager (Mac). Registration hands on to Tink 1.15's managers and registers, for each of the type's factories (Bd.d_2), a PrimitiveConstructor making its primitives.
package Bd;

import androidx.appcompat.view.menu.KeyTypeManager;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.internal.MutablePrimitiveRegistry;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.proto.AesCmacKeyFormat;
import com.google.crypto.tink.proto.AesGcmKeyFormat;
import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import java.security.GeneralSecurityException;

public final class f_2 extends KeyTypeManager {

    public final int id;

    public f_2(int id) {
        super(new d_2(id, primitiveClass(id)));
        this.id = id;
    }

    private static Class<?> primitiveClass(int id) {
        switch (id) {
            case 9:
                return Ad.c_2.class;
            case 10:
            case 11:
                return Ad.g_2.class;
            default:
                throw new IllegalArgumentException("No key manager with id " + id);
        }
    }

    @Override
    public String getKeyType() {
        switch (id) {
            case 9:
                return "type.googleapis.com/google.crypto.tink.AesGcmKey";
            case 10:
                return "type.googleapis.com/google.crypto.tink.AesCmacKey";
            default:
                return "type.googleapis.com/google.crypto.tink.HmacKey";
        }
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public void register(boolean newKeyAllowed) throws GeneralSecurityException {
        // Tink's AesGcmKeyManager, AesCmacKeyManager and HmacKeyManager each have
        // register(newKeyAllowed) as a static method, while here it is an instance method that
        // picks one of those by id, calls it, and then also registers a PrimitiveConstructor for
        // every factory this object holds.
        switch (id) {
            case 9:
                AesGcmKeyManager.register(newKeyAllowed);
                break;
            case 10:
                AesCmacKeyManager.register(newKeyAllowed);
                break;
            default:
                HmacKeyManager.register(newKeyAllowed);
                break;
        }
        // Tink 1.15 builds a key's primitive only through a PrimitiveConstructor registered for the
        // key class and primitive class; this type's factories make the Ad.c_2 / Ad.g_2 ones.
        for (Ad.d_2 factory : factories.values()) {
            MutablePrimitiveRegistry.globalInstance().registerPrimitiveConstructor(((d_2) factory).constructor());
        }
    }

    @Override
    protected MessageLite parseKeyFormat(ByteString serializedKeyFormat) throws InvalidProtocolBufferException {
        ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
        switch (id) {
            case 9:
                return AesGcmKeyFormat.parseFrom(serializedKeyFormat, registry);
            case 10:
                return AesCmacKeyFormat.parseFrom(serializedKeyFormat, registry);
            default:
                return HmacKeyFormat.parseFrom(serializedKeyFormat, registry);
        }
    }
}
