// Stand-in for androidx.webkit.internal.WebViewGlueCommunicator under a made-up package (androidx.webkit is not served): reaches the WebView APK's support-library glue by reflection and hands out its converter.
package glue

import android.os.Build
import android.webkit.WebView
import boundary.BoundaryReflection
import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

object GlueCommunicator {

    private const val GLUE_FACTORY_PROVIDER_FETCHER_CLASS = "org.chromium.support_lib_glue.SupportLibReflectionUtil"
    private const val GLUE_FACTORY_PROVIDER_FETCHER_METHOD = "createWebViewProviderFactory"

    /** The support-library view of the WebView APK's converter. */
    class Converter(@JvmField val impl: WebkitToCompatConverterBoundaryInterface)

    // Null when the installed WebView has no support-library glue.
    private val factory: WebViewProviderFactoryBoundaryInterface? by lazy {
        try {
            // Before API 28 this uses its own class loader, while androidx.webkit uses the WebView
            // provider's loader.
            val loader = if (Build.VERSION.SDK_INT >= 28) WebView.getWebViewClassLoader() else GlueCommunicator::class.java.classLoader
            val handler = Class.forName(GLUE_FACTORY_PROVIDER_FETCHER_CLASS, false, loader)
                .getDeclaredMethod(GLUE_FACTORY_PROVIDER_FETCHER_METHOD)
                .invoke(null) as InvocationHandler
            BoundaryReflection.castToSuppLibClass(WebViewProviderFactoryBoundaryInterface::class.java, handler)
        } catch (e: ReflectiveOperationException) {
            null
        } catch (e: RuntimeException) {
            null
        }
    }

    /** Throws UnsupportedOperationException when the installed WebView has no support-library glue. */
    @JvmStatic
    val converter: Converter by lazy {
        val glue = factory ?: throw UnsupportedOperationException(
            "This method is not supported by the current version of the framework and the current WebView APK"
        )
        Converter(
            BoundaryReflection.castToSuppLibClass(
                WebkitToCompatConverterBoundaryInterface::class.java, glue.webkitToCompatConverter
            )!!
        )
    }
}
