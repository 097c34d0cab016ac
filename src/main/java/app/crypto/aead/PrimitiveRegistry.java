/*
 * Runs once, when the class initializes: it builds a one-entry factory map keyed by primitive
 * class, then registers f_2 and an AeadKeyFactory through l_2.
 */
package app.crypto.aead;

import Ad.d_2;

import Ad.l_2;

import Bd.f_2;

import Hd.i0_2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

/** Registers the AEAD key manager and primitive wrapper when the class is loaded. */
public abstract class PrimitiveRegistry {

    public static final int KEY_TYPE_ID;

    static {
        // Always 0.
        KEY_TYPE_ID = 0;
        // Same duplicate-factory check a key type manager performs on construction.
        d_2[] factories = {new Bd.d_2(9, Ad.c_2.class)};
        HashMap<Class, d_2> factoryMap = new HashMap<>();
        d_2 factory = factories[0];
        boolean duplicate = factoryMap.containsKey(factory.a);
        Class primitiveClass = factory.a;
        if (duplicate) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveClass.getCanonicalName());
        }
        factoryMap.put(primitiveClass, factory);
        Class firstPrimitiveClass = factories[0].a;
        Collections.unmodifiableMap(factoryMap);
        int configNameFieldNumber = i0_2.CONFIG_NAME_FIELD_NUMBER;
        // A GeneralSecurityException from either registration becomes ExceptionInInitializerError.
        // The class then fails to initialize, and later uses of it throw NoClassDefFoundError.
        try {
            l_2.f(new f_2(9), true);
            l_2.g(new AeadKeyFactory());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

}
