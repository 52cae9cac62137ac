package unnamed;

import com.turboflix.tv.MainActivity;

public class CodeEntryFlow {
    public boolean waiting;
    public MainActivity screen;
    public String code;

    public void render() {
        throw new UnsupportedOperationException("pending: settings");
    }
}
