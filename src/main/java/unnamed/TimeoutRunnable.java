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
                // The intro took too long: fall back to the bundled clip, or end.
                controller.showIntro();
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
