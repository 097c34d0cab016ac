package json.serializer.jdk;

import util.ClassInitializer;

import app.util.CommonUtils;

import refresh.RefreshUtils;

public abstract class SerializerRegistrar {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        try {
            // A failure other than a fatal error is swallowed by rethrowIfFatal, so class
            // initialisation still completes and DEFAULT_VALUE stays 0.
            RefreshUtils.accept(ClassInitializer.createInstance(SerializerRegistrar.class, false));
        } catch (Throwable e) {
            CommonUtils.rethrowIfFatal(e);
        }
    }
}
