// Stand-in for androidx.webkit.internal.WebViewProviderFactory under a made-up package (androidx.webkit is not served), with the member names its implementer uses.
package webkitcompat

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

interface ProviderFactory {
    fun getStatics(): StaticsBoundaryInterface

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface

    fun getSupportedFeatures2(): Array<String>?
}
