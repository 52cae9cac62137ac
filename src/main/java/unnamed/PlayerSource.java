package unnamed;

/** Holds the owner that the music player reports to; refresh redraws it when it is the panel. */
public class PlayerSource {
    public final Object owner;

    public PlayerSource(Object owner) {
        this.owner = owner;
    }

    public void refresh() {
        if (owner instanceof MusicPanel) ((MusicPanel) owner).updateUi();
    }
}
