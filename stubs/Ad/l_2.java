// Stand-in for com.google.crypto.tink.Registry under its machine-made name (f = registerKeyManager, g = registerPrimitiveWrapper): hands on to Tink 1.15's registration.
package Ad;

import androidx.appcompat.view.menu.KeyTypeManager;
import com.google.crypto.tink.internal.MutablePrimitiveRegistry;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class l_2 {

    // Wrapper class registered per primitive class. The older Registry took a new instance of an
    // already registered wrapper class again; Tink 1.15 takes only the same instance.
    private static final Map<Class<?>, Class<?>> wrapperClasses = new HashMap<>();

    private l_2() {
    }

    public static void f(KeyTypeManager manager, boolean newKeyAllowed) throws GeneralSecurityException {
        manager.register(newKeyAllowed);
    }

    public static synchronized void g(j_2 wrapper) throws GeneralSecurityException {
        Class<?> primitiveClass = wrapper.a();
        if (wrapper.getClass().equals(wrapperClasses.get(primitiveClass))) {
            return;
        }
        MutablePrimitiveRegistry.globalInstance().registerPrimitiveWrapper(wrapper);
        wrapperClasses.put(primitiveClass, wrapper.getClass());
    }
}
