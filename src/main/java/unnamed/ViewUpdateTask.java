package unnamed;

public class ViewUpdateTask implements Runnable {
    public final int kind;
    public final ResizableView view;

    public ViewUpdateTask(int kind, ResizableView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("pending: player");
        }
    }
}
