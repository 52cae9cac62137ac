package unnamed;

import org.json.JSONObject;

public class AccountSession {
    public JSONObject settings;
    public String settingsKey;

    public void refresh(boolean force, LoginCallback callback, boolean background) {
        throw new UnsupportedOperationException("pending: settings");
    }
}
