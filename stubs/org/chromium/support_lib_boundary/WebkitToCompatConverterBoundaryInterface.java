// Stand-in for org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface (androidx.webkit's boundary library is not served): converts framework WebView objects to and from their support-library handlers.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * The real interface converts more types, such as WebSettings through convertSettings.
 */
public interface WebkitToCompatConverterBoundaryInterface {
    InvocationHandler convertWebResourceError(Object webResourceError);

    Object convertWebResourceError(InvocationHandler webResourceError);
}
