/*
 * Single-method interface that maps a ClientConfig to any object.
 */
package launchdarkly.config;

public interface Transformer {
    Object transform(
            ClientConfig value
    );
}
