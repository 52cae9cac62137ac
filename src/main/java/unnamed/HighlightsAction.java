package unnamed;

/** Highlights screen actions by code: 0 retry, 1 back, 2 resume, 3 open the full sports agenda. */
public class HighlightsAction implements Runnable {
    public final MainTabsController controller;
    public final int code;

    public HighlightsAction(MainTabsController controller, int code) {
        this.controller = controller;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
            case 1:
            case 2:
            case 3:
                throw new UnsupportedOperationException("pending: sports");
        }
    }
}
