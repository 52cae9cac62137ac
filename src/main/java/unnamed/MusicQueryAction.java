package unnamed;

/** A music load that runs off the UI thread and returns its result. */
public interface MusicQueryAction {
    Object searchMusic(LoadTask task);
}
