package unnamed;

/** Delayed tasks by code: 3 hides the intro logo, 15 refreshes the sports screen. */
public class HideLogoRunnable implements Runnable {
    public final Object target;
    public final int code;

    public HideLogoRunnable(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 3: {
                // First run: the logo fades in and this task is posted again; the second run
                // fades it out.
                IntroVideoController intro = (IntroVideoController) target;
                if (intro.logoView == null) {
                    return;
                }
                if (intro.logoView.getAlpha() == 0.0f) {
                    intro.logoView.animate().alpha(1.0f).setDuration(500L);
                    intro.activity.mainHandler.postDelayed(this, 3000L);
                } else {
                    intro.logoView.animate().alpha(0.0f).setDuration(500L);
                }
                return;
            }
            case 15: {
                // Every 120 s while the sports screen is active: the clock and a refresh that
                // fetches only when the feeds are a minute old.
                SportsPanel panel = (SportsPanel) target;
                if (!panel.active) return;
                panel.updateClock();
                panel.refreshGames(false);
                panel.activity.mainHandler.postDelayed(this, 120000L);
                return;
            }
        }
    }
}
