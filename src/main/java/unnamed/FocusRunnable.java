package unnamed;

/**
 * Deferred actions selected by code: 29 runs a music button's click, 28 opens a music playlist,
 * 2 follows a focus change in a DpadRecyclerView, 3 types a key of the search keyboard.
 */
public class FocusRunnable implements Runnable {
    public final Object owner;
    public final Object value;
    public final int code;

    public FocusRunnable(Object owner, Object value, int code) {
        this.owner = owner;
        this.value = value;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 2:
                // After the layout that followed the focus change, the focused item is brought
                // fully into view again.
                ((DpadRecyclerView) owner).scrollChildIntoView((android.view.View) value);
                break;
            case 3:
                // A key of the search keypad: its character goes at the end of the query.
                ((MediaDispatcher) owner).queryField.append((String) value);
                return;
            case 28:
                ((MusicPanel) owner).showPlaylist(((Playlist) value).id);
                break;
            case 29:
                ((Runnable) value).run();
                break;
        }
    }
}
