package unnamed;

public class MenuPresenter {
    public final com.turboflix.tv.MainActivity activity;

    public MenuPresenter(com.turboflix.tv.MainActivity activity) {
        this.activity = activity;
    }

    public void show() {
        throw new UnsupportedOperationException("pending: player");
    }

    public boolean shown;
    public int requestToken;
}
