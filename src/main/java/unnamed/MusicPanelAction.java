package unnamed;

public class MusicPanelAction implements Runnable {
    public final MusicPanel panel;
    public final int code;

    public MusicPanelAction(MusicPanel panel, int code) {
        this.panel = panel;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
                throw new UnsupportedOperationException("pending: music");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
