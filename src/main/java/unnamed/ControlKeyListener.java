package unnamed;

public class ControlKeyListener implements Runnable {
    public final MediaDispatcher dispatcher;
    public final int index;
    public final int code;

    public ControlKeyListener(MediaDispatcher dispatcher, int index, int code) {
        this.dispatcher = dispatcher;
        this.index = index;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 1:
                throw new UnsupportedOperationException("pending: search");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
