/*
 * Forwards shared-preference changes to its owner by code: code 1 casts the owner to LogoCache and
 * refreshes it on every key change.
 */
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
                // Any preference change may carry a new logo URL or revision.
                ((LogoCache) owner).refresh();
                return;
            default:
                // Any other code throws at the first preference change, not when the listener is
                // built.
                throw new IllegalArgumentException("code " + code);
        }
    }
}
