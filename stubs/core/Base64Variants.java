// Stand-in for com.fasterxml.jackson.core.Base64Variants under the name core.Base64Variants: a = the served default variant (MIME_NO_LINEFEEDS).
package core;

import com.fasterxml.jackson.core.Base64Variant;

public final class Base64Variants {
    public static final Base64Variant a = com.fasterxml.jackson.core.Base64Variants.getDefaultVariant();

    private Base64Variants() {
    }
}
