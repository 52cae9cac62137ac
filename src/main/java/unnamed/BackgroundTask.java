package unnamed;

/** Background work by code: 20 loads the upcoming games of a MainTabsController. */
public class BackgroundTask implements Work {
    public final Object target;
    public final int code;

    public BackgroundTask(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public Object run() throws Exception {
        switch (code) {
            case 20:
                return MainTabsController.loadUpcomingGames((MainTabsController) target);
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
