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
            case 3:
            case 4:
            case 5:
                throw new UnsupportedOperationException("pending: sports");
        }
    }
}
