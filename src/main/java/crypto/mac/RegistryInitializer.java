/*
 * Static setup that runs once, on first use of the class. It puts a single Bd.d_2 into a map keyed
 * by its a field, rejecting a repeated key, and then calls registerMacKeyTypes. That method passes
 * f_2(11) and f_2(10), each with true, to l_2.f, and then passes a MacWrapperFactory to l_2.g.
 */
package crypto.mac;

import Ad.d_2;
import Ad.g_2;
import Ad.l_2;

import Bd.f_2;

import Hd.i0_2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class RegistryInitializer {
    static {
        d_2[] keyManagers = {
                new Bd.d_2(11, g_2.class)
        };

        HashMap<Class<?>, d_2> factories = new HashMap<>();
        Class<?> primitiveClass = keyManagers[0].a;

        d_2 factory = keyManagers[0];
        if (factories.containsKey(factory.a)) {
            throw new IllegalArgumentException(
                    "KeyTypeManager constructed with duplicate factories for primitive "
                            + primitiveClass.getCanonicalName());
        }
        factories.put(factory.a, factory);
        Collections.unmodifiableMap(factories);

        int configNameField = i0_2.CONFIG_NAME_FIELD_NUMBER;

        try {
            registerMacKeyTypes();
        } catch (GeneralSecurityException e) {
            // A GeneralSecurityException from registration surfaces as
            // ExceptionInInitializerError, so class initialisation fails and later uses of the
            // class get NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Also callable directly. Each call repeats the same three registrations in the same order.
     */
    public static void registerMacKeyTypes() throws GeneralSecurityException {
        l_2.f(new f_2(11), true);
        l_2.f(new f_2(10), true);
        l_2.g(new MacWrapperFactory());
    }
}
