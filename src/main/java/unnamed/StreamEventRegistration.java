/*
 * The offload stream-event registration of an audio sink; sink holds the state that the callbacks
 * read and update.
 */
package unnamed;

public final class StreamEventRegistration {
    public final AudioSinkState sink;

    public StreamEventRegistration(AudioSinkState sink) {
        this.sink = sink;
    }
}
