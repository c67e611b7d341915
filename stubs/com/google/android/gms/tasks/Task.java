package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' task: holds a result or the
 * exception of a finished call.
 */
public class Task<T> {
    public T result;
    public Exception exception;

    // Gives the result, or throws the failure when it is of the given type.
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (exception == null) {
            return result;
        }
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        // The real Task throws RuntimeExecutionException here.
        throw new IllegalStateException(exception);
    }
}
