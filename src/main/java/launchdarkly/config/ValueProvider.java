/*
 * Single-method interface that returns an LDValue from getDefaultValue.
 */
package launchdarkly.config;

import com.launchdarkly.sdk.LDValue;

public interface ValueProvider {
    LDValue getDefaultValue();
}
