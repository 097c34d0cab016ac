// Stand-in for com.google.crypto.tink.proto.RegistryConfig under its machine-made name: hands on to the served constant.
package Hd;

import com.google.crypto.tink.proto.RegistryConfig;

public final class i0_2 {

    public static final int CONFIG_NAME_FIELD_NUMBER = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;

    private i0_2() {
    }
}
