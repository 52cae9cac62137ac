package unnamed;

public class DoubleSource implements Runnable {
    public final MusicViewFactory factory;
    public final int code;

    public DoubleSource(MusicViewFactory factory, int code) {
        this.factory = factory;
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
            case 6:
            case 7:
            case 8:
                throw new UnsupportedOperationException("pending: music");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
