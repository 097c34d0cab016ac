// Stand-in for Tink's KeyTypeManager (gone from Tink 1.15) under a made-up name in an appcompat package: a key type's primitive factories, its key factory and its registration, handed on to the key manager Tink 1.15 registers for the type.
package androidx.appcompat.view.menu;

import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class KeyTypeManager {

    /** The primitive factories, by the primitive class each makes. */
    public final Map<Class<?>, Ad.d_2> factories;

    protected KeyTypeManager(Ad.d_2... primitiveFactories) {
        Map<Class<?>, Ad.d_2> byClass = new HashMap<>();
        for (Ad.d_2 factory : primitiveFactories) {
            if (byClass.containsKey(factory.a)) {
                throw new IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive " + factory.a.getCanonicalName());
            }
            byClass.put(factory.a, factory);
        }
        factories = Collections.unmodifiableMap(byClass);
    }

    public abstract String getKeyType();

    public abstract KeyData.KeyMaterialType keyMaterialType();

    /** Registers Tink's key manager for this key type. */
    public abstract void register(boolean newKeyAllowed) throws GeneralSecurityException;

    protected abstract MessageLite parseKeyFormat(ByteString serializedKeyFormat) throws InvalidProtocolBufferException;

    public KeyFactory keyFactory() {
        return new KeyFactory(this);
    }

    /** Makes keys of the manager's type; needs the type registered (see register). */
    public static final class KeyFactory {

        private final KeyTypeManager manager;

        KeyFactory(KeyTypeManager manager) {
            this.manager = manager;
        }

        public MessageLite parseKeyFormat(ByteString serializedKeyFormat) throws InvalidProtocolBufferException {
            return manager.parseKeyFormat(serializedKeyFormat);
        }

        /** Tink's key manager checks a format when it makes a key from it. */
        public void validateKeyFormat(MessageLite keyFormat) throws GeneralSecurityException {
            // Unlike Tink's KeyFactory, which checks the format alone, this makes and drops a full
            // key, so each check costs a whole key generation.
            createKey(keyFormat);
        }

        public Key createKey(MessageLite keyFormat) throws GeneralSecurityException {
            // Tink's KeyFactory builds the key itself; here the registered manager builds it, and
            // getUntypedKeyManager throws GeneralSecurityException for an unregistered type.
            KeyManager<?> keyManager = Registry.getUntypedKeyManager(manager.getKeyType());
            return new Key(keyManager.newKey(keyFormat));
        }
    }

    /** A key proto made by a KeyFactory. */
    public static final class Key {

        public final MessageLite message;

        Key(MessageLite message) {
            this.message = message;
        }

        public int getSerializedSize() {
            return message.getSerializedSize();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            message.writeTo(output);
        }

        public String getSerializingExceptionMessage(String target) {
            return "Serializing " + message.getClass().getName() + " to a " + target
                    + " threw an IOException (should never happen).";
        }
    }
}
