package unnamed;

public class TimeoutRunnable implements Runnable {
    public final IntroVideoController controller;
    public final int code;

    public TimeoutRunnable(IntroVideoController controller, int code) {
        this.controller = controller;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                throw new UnsupportedOperationException("pending: start");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
