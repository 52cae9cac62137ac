package unnamed;

/** Receives the result of a music load on the UI thread. */
public interface ResultConsumer {
    void accept(Object value);
}
