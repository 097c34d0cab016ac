// Stand-in for org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface (androidx.webkit's boundary library is not served): the WebView APK's support-library provider factory.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * The real interface also declares createWebView and more.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler getWebkitToCompatConverter();

    InvocationHandler getStatics();

    String[] getSupportedFeatures();
}
