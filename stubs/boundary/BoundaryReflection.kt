// Stand-in for org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil under a made-up package (androidx.webkit is not served): views a WebView-side invocation handler as a support-library interface.
package boundary

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object BoundaryReflection {

    @JvmStatic
    fun <T> castToSuppLibClass(clazz: Class<T>, invocationHandler: InvocationHandler?): T? {
        if (invocationHandler == null) {
            return null
        }
        return clazz.cast(Proxy.newProxyInstance(BoundaryReflection::class.java.classLoader, arrayOf(clazz), invocationHandler))
    }

    @JvmStatic
    fun <T> castTo(clazz: Class<T>, invocationHandler: InvocationHandler?): T? = castToSuppLibClass(clazz, invocationHandler)
}
