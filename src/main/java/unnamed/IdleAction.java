package unnamed;

/**
 * Placeholder click actions by code: 2 is the music "show more" button's initial click, which
 * does nothing because its ShowMoreListener replaces the click at once.
 */
public class IdleAction implements Runnable {
    public final int code;

    public IdleAction(int code) {
        this.code = code;
    }

    @Override
    public void run() {
    }
}
