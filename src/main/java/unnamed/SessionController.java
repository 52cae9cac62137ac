package unnamed;

/**
 * The target of TaskRunnable cases 3 and 4, which nothing in this program creates (like cases 1, 15
 * and 18 to 20, they stand for a library's own lambdas); whoever hands one in applies the update.
 */
public abstract class SessionController {
    public Runnable owner;
    public PlaybackSessionGuard guard;

    public abstract void apply(SessionUpdate update);
}
