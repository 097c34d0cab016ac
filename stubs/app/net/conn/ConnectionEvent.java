// Stand-in for okhttp-eventsource's MessageEvent (the event a stream hands to ConnectionListener.onEvent): no member of it is read by the first-commit code, so it carries none.
package app.net.conn;

public final class ConnectionEvent {
}
