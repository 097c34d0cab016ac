// Stand-in for an R8-merged class under its machine-made name, serving each of its uses: Tink's PrimitiveSet (A = primary entry, y = the entries for an output prefix), LaunchDarkly's ServiceEndpoints (id 29: streaming, polling and events base URIs) and launchdarkly-logging's LDLogger (B = its channel, F = warn, s = debug, w = error with an exception summary). Hands on to the served PrimitiveSet and LDLogger.
package Gb;

import Ad.h_2;
import com.google.crypto.tink.internal.PrimitiveSet;
import com.launchdarkly.logging.LDLogAdapter;
import com.launchdarkly.logging.LDLogger;
import com.launchdarkly.logging.LogValues;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public final class d_2 {

    /** Merged class id: 29 for service endpoints; the other uses are not built by id and hold -1. */
    public final int id;

    // Tink PrimitiveSet
    private final PrimitiveSet<?> primitives;
    public final Object A;

    // LaunchDarkly ServiceEndpoints
    public final URI streamingBaseUri;
    public final URI pollingBaseUri;
    public final URI eventsBaseUri;

    // launchdarkly-logging LDLogger
    public final Ee.a_2 B;
    private final LDLogger logger;

    public d_2(int id, URI streamingBaseUri, URI pollingBaseUri, URI eventsBaseUri) {
        if (id != 29) {
            throw new IllegalArgumentException("No service endpoints with id " + id);
        }
        this.id = id;
        this.streamingBaseUri = streamingBaseUri;
        this.pollingBaseUri = pollingBaseUri;
        this.eventsBaseUri = eventsBaseUri;
        this.primitives = null;
        this.A = null;
        this.B = null;
        this.logger = null;
    }

    /** A view of a Tink primitive set. */
    public d_2(PrimitiveSet<?> primitives) throws GeneralSecurityException {
        this.id = -1;
        this.primitives = primitives;
        this.A = primitives.getPrimary() == null ? null : new h_2(primitives.getPrimary());
        this.streamingBaseUri = null;
        this.pollingBaseUri = null;
        this.eventsBaseUri = null;
        this.B = null;
        this.logger = null;
    }

    /** A logger writing to the adapter's channel of the given name. */
    public d_2(LDLogAdapter adapter, String name) {
        this.id = -1;
        this.B = Ee.a_2.of(adapter.newChannel(name));
        this.logger = LDLogger.withAdapter(channelName -> B, name);
        this.primitives = null;
        this.A = null;
        this.streamingBaseUri = null;
        this.pollingBaseUri = null;
        this.eventsBaseUri = null;
    }

    /** The entries whose output prefix is the given identifier (the raw entries for an empty one). */
    public List<h_2> y(byte[] identifier) throws GeneralSecurityException {
        List<h_2> entries = new ArrayList<>();
        for (PrimitiveSet.Entry<?> entry : primitives.getPrimitive(identifier)) {
            entries.add(new h_2(entry));
        }
        return entries;
    }

    public void F(String message) {
        logger.warn(message);
    }

    public void s(Object message) {
        logger.debug(message);
    }

    public void w(Throwable exception, String format) {
        logger.error(format, LogValues.exceptionSummary(exception));
    }
}
