/*
 * Five connection states, listed from RAW through SHUTDOWN.
 */
package app.net.conn;

/**
 * Enumerates states available for the underlying connection.
 */
public enum ConnectionState {

	RAW,

	CONNECTING,

	OPEN,

	CLOSED,

	SHUTDOWN,

}
