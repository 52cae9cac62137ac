package unnamed;

/** A deferred step of the series detail screen: kind 8 redraws the page dots after a season switch. */
public class DetailTask implements Runnable {
    public final SeriesDetailController controller;
    public final int kind;

    public DetailTask(SeriesDetailController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // The restored episode list has been laid out: the page dots follow it.
                if (controller.focusedView != null) {
                    controller.focusedView.invalidate();
                }
                break;
        }
    }
}
