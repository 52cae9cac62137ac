package unnamed;

/** A deferred step of the series detail screen, run after a season switch. */
public class DetailTask implements Runnable {
    public final SeriesDetailController controller;
    public final int kind;

    public DetailTask(SeriesDetailController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending: browse");
    }
}
