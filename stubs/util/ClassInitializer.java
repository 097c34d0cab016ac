// Stand-in for com.fasterxml.jackson.databind.util.ClassUtil under the name util.ClassInitializer: createInstance hands on to the served ClassUtil.createInstance.
package util;

import com.fasterxml.jackson.databind.util.ClassUtil;

public final class ClassInitializer {
    private ClassInitializer() {
    }

    public static <T> T createInstance(Class<T> cls, boolean canFixAccess) {
        return ClassUtil.createInstance(cls, canFixAccess);
    }
}
