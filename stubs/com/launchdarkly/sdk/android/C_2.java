// Stand-in for R8-merged finished futures of the LaunchDarkly Android SDK under their machine-made name (the SDK is not served): id 0 failed with the given exception (LDFailedFuture), id 1 completed with the given value (LDSuccessFuture).
package com.launchdarkly.sdk.android;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class C_2 implements Future<Object> {

    public final int id;
    private final Object value;

    public C_2(int id, Object value) {
        if (id != 0 && id != 1) {
            throw new IllegalArgumentException("No finished future with id " + id);
        }
        this.id = id;
        this.value = value;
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
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        if (id == 0) {
            throw new ExecutionException((Throwable) value);
        }
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
