/*
 * A deferred action on a MainTabsController. Running it with code 4 selects the stored tab, and
 * any other code throws IllegalArgumentException when run, not when built.
 */
package unnamed;

public class CarouselScroller implements Runnable {
    public final MainTabsController controller;
    public final int tab;
    public final int code;

    public CarouselScroller(MainTabsController controller, int tab, int code) {
        this.controller = controller;
        this.tab = tab;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 4:
                controller.selectTab(tab);
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
