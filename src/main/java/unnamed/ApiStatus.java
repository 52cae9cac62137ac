package unnamed;

import org.json.JSONObject;

/**
 * Music availability for an account: message is empty when music may be used, otherwise the text
 * to show. The account data's "music" object must say active, and its exp_date (seconds, 0 = none)
 * must not have passed. resolveUrl turns an artwork URL into a loadable one, or "" when unusable.
 */
public class ApiStatus {
    public String message;

    public ApiStatus(JSONObject info) {
        JSONObject music = info == null ? null : info.optJSONObject("music");
        long expires = music == null ? 0L : music.optLong("exp_date", 0L);
        if (music == null || !music.optBoolean("active")) message = "Música não está liberada nesta conta. Fale com o suporte.";
        else if (expires > 0L && expires * 1000L <= System.currentTimeMillis()) message = "Seu acesso à música expirou. Fale com o suporte.";
        else message = "";
    }

    /** "//host/x" gets https; http and https addresses stay; anything else is unusable. */
    public static String resolveUrl(String url) {
        if (url == null) return "";
        if (url.startsWith("//")) return "https:" + url;
        return url.startsWith("http://") || url.startsWith("https://") ? url : "";
    }
}
