/*
 * Runs one listener callback on the owner's behalf. Kind 0 calls onOpen and any other kind calls
 * onClose. Anything the callback throws goes to owner.reportError instead of the thread running
 * this.
 */
package app.net.conn;

import app.utils.DiningDataSourceFactory;

/**
 * Calls a callback of the owner's {@link ConnectionListener}, reporting any exception it throws
 * back to the owner.
 */
public final class CallbackRunnable implements Runnable {

	public final int kind;
	public final DiningDataSourceFactory owner;

	/**
	 * @param kind  callback selector ({@code 0} = onOpen, anything else = onClose)
	 * @param owner the owner holding the listener and receiving reported errors
	 */
	public CallbackRunnable(DiningDataSourceFactory owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// The cast sits inside the try, so a listener of the wrong type raises a
				// ClassCastException that is also reported to the owner.
				try {
					((ConnectionListener) owner.listener).onOpen();
				} catch (Exception e) {
					owner.reportError(e);
				}
				return;
			default:
				try {
					((ConnectionListener) owner.listener).onClose();
				} catch (Exception e) {
					owner.reportError(e);
				}
				return;
		}
	}
}
