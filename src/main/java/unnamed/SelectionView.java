/*
 * An active flag with a listener for changes to that state.
 */
package unnamed;

public class SelectionView {
    public boolean active;
    public Callback callback;

    public interface Callback {
        void onStateChanged(SelectionView view, boolean active);
    }
}
