package d.b.a.b.i;

/**
 * Stand-in for Google Play services' task and its completion source (not served by the
 * registry): holds a result or the exception of a finished call.
 */
public class h_2<T> {
    public T result;
    public Exception exception;

    public void b(T value) {
        result = value;
    }

    // Gives the result, or throws the failure when it is of the given type.
    public <X extends Throwable> T i(Class<X> type) throws X {
        if (exception == null) {
            return result;
        }
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        throw new IllegalStateException(exception);
    }
}
