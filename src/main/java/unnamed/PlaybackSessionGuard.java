package unnamed;

/** What TaskRunnable case 4 starts: a thread named by its key that runs its owner. */
public class PlaybackSessionGuard extends Thread {
    public final Runnable owner;
    public final String key;
    public Object state;

    public PlaybackSessionGuard(Runnable owner, String key) {
        super(owner, key);
        this.owner = owner;
        this.key = key;
    }
}
