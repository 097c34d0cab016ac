/*
 * Executor that forwards each runnable according to kind. Kind 0 posts it to the handler of a
 * CombinedFeedDataSourceFactory target; any other kind wraps it in a MessagesThreadAdapter and
 * passes it to the target's own execute.
 */
package concurrent.executors;

import feed.CombinedFeedDataSourceFactory;

import messages.MessagesThreadAdapter;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {

    /**
     * Must match the target's type: 0 needs a CombinedFeedDataSourceFactory and any other value
     * needs an Executor, or execute throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    public ExecutorAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Executes a runnable
     * @param r The runnable to execute
     */
    @Override
    public void execute(Runnable r) {
        switch (this.kind) {
            case 0: {
                Handler handler = (Handler) ((CombinedFeedDataSourceFactory) this.target).handler;
                handler.post(r);
                break;
            }
            default: {
                ((Executor)this.target).execute(new MessagesThreadAdapter(r));
                break;
            }
        }
    }
}
