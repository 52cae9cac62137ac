package unnamed;

import android.content.SharedPreferences;

public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object owner;
    public final int code;

    public PrefsChangeListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (code) {
            case 1:
                throw new UnsupportedOperationException("pending: home");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
