package unnamed;

/** Holds the owner that the music player reports to; refresh redraws it. */
public class PlayerSource {
    public final Object owner;

    public PlayerSource(Object owner) {
        this.owner = owner;
    }

    public void refresh() {
        throw new UnsupportedOperationException("pending: music");
    }
}
