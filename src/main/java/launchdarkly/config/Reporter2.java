/*
 * Interface with three methods: one takes a foreground flag and an LDContext, one takes an
 * adapter, and one takes a status value.
 */
package launchdarkly.config;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.android.G;

public interface Reporter2 {

    boolean shouldSend(boolean foreground, LDContext givenContext);

    void registerAdapter(com.google.gson.internal.e_2 eventAdapter);

    void onStatusChanged(G grouped);
}
