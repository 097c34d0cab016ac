// Stand-in for okhttp-eventsource's EventSource as NamedThreadFactory reads it: the stream's name (label), which goes into its threads' names.
package app.net.conn;

public final class PoolName {
    public final String label;

    public PoolName(String label) {
        this.label = label;
    }
}
