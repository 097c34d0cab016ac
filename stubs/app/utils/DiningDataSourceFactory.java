// Stand-in for okhttp-eventsource's AsyncEventHandler under the name app.utils.DiningDataSourceFactory (not the dining screen's data source factory): it holds the stream's ConnectionListener, and the errors that the listener's callbacks throw come back to it through reportError.
package app.utils;

import app.net.conn.ConnectionListener;

import timber.log.Timber;

public final class DiningDataSourceFactory {
    public final Object listener;

    public DiningDataSourceFactory(ConnectionListener listener) {
        this.listener = listener;
    }

    /** Hands an error to the listener's onFailure; one thrown by onFailure itself is only logged. */
    public void reportError(Throwable error) {
        // onFailure runs at once on the calling thread, while okhttp-eventsource's
        // AsyncEventHandler hands its onError calls to its executor.
        try {
            ((ConnectionListener) listener).onFailure(error);
        } catch (Throwable fromHandler) {
            Timber.w(fromHandler, "ConnectionListener.onFailure threw");
        }
    }
}
