/*
 * Two-method interface that reports either a result object or a Throwable.
 */
package launchdarkly.config;

public interface Callback {
    void onSuccess(Object result);
    void onFailure(Throwable exception);
}
