/*
 * Callbacks a client invokes to report opening, events, text messages, failures and closing.
 */
package app.net.conn;

/**
 * Callbacks for client events.
 */
public interface ConnectionListener {

	void onOpen();

	void onEvent(String eventId, ConnectionEvent event);

	void onMessage(String message);

	void onFailure(Throwable error);

	void onClose();

}
