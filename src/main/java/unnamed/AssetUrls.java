package unnamed;

import java.net.URI;

public final class AssetUrls {
    /**
     * The address the panel config gives for an asset or service (config key + "_url"), resolved
     * against the panel address when the config gives a path; "" when the config names none.
     */
    public static String get(AccountState settings, String key) {
        String url = settings.config.optString(key + "_url", "").trim();
        if (url.isEmpty()) {
            return "";
        }
        return URI.create(settings.settings.optString(settings.settingsKey)).resolve(url).toString();
    }
}
