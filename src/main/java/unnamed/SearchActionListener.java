package unnamed;

public class SearchActionListener implements Runnable {
    public final MediaDispatcher dispatcher;
    public final int code;

    public SearchActionListener(MediaDispatcher dispatcher, int code) {
        this.dispatcher = dispatcher;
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
                throw new UnsupportedOperationException("pending: search");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
