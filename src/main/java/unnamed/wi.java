/*
 * The offload stream-event registration of an audio sink; c is the sink whose state the callbacks
 * update.
 */
package unnamed;

public final class wi {
    public final xi c;

    public wi(xi c) {
        this.c = c;
    }
}
