// Stand-in for org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface (androidx.webkit's boundary library is not served); used only as a type.
package org.chromium.support_lib_boundary;

/**
 * Empty here, while the real interface declares getErrorCode and getDescription.
 */
public interface WebResourceErrorBoundaryInterface {
}
