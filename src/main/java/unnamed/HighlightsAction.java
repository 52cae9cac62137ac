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
                controller.loadContent();
                return;
            case 1:
                controller.activity.showHome();
                return;
            case 2:
                // Reloads only a tab that isn't loaded, such as one left on an error.
                controller.selectTab(controller.selectedTab);
                return;
            case 3:
                new SportsPanel(controller.activity).buildLayout();
                return;
        }
    }
}
