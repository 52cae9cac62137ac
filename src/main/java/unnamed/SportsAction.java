package unnamed;

/** Sports screen actions by code: 0 back, 3 resume, 4 refresh, 5 home. */
public class SportsAction implements Runnable {
    public final SportsPanel panel;
    public final int code;

    public SportsAction(SportsPanel panel, int code) {
        this.panel = panel;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
            case 5:
                // Back and Home leave the screen: its loads, refresh and dialogs stop first.
                panel.pause();
                panel.activity.showHome();
                return;
            case 3: {
                // Coming back: the refresh starts again and a dialog hidden by pause shows again,
                // with the focus it had.
                panel.active = true;
                if (panel.dialogHidden) {
                    panel.dialogHidden = false;
                    panel.activeDialog.show();
                    if (panel.focusBeforeHide != null) panel.focusBeforeHide.requestFocus();
                }
                panel.activity.mainHandler.removeCallbacks(panel.refreshTask);
                panel.activity.mainHandler.postDelayed(panel.refreshTask, 120000L);
                panel.updateClock();
                panel.refreshGames(false);
                return;
            }
            case 4:
                panel.refreshGames(true);
                return;
        }
    }
}
