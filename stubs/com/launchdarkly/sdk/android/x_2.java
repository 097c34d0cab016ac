// Stand-in for the LaunchDarkly Android SDK's LDAwaitFuture under its machine-made name (the SDK is not served): a future completed once, with a value (set) or an exception (c).
package com.launchdarkly.sdk.android;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class x_2 implements Future<Object> {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object result;
    private volatile Throwable error;

    public synchronized void set(Object value) {
        if (done.getCount() > 0) {
            result = value;
            done.countDown();
        }
    }

    public synchronized void c(Throwable exception) {
        if (done.getCount() > 0) {
            error = exception;
            done.countDown();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException("LDAwaitFuture timed out awaiting completion");
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
