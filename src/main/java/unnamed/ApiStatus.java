package unnamed;

import org.json.JSONObject;

/**
 * Music availability for an account: message is empty when music may be used, otherwise the text
 * to show. resolveUrl turns an artwork URL into a loadable one, or "" when unusable.
 */
public class ApiStatus {
    public String message;

    public ApiStatus(JSONObject info) {
        throw new UnsupportedOperationException("pending: music");
    }

    public static String resolveUrl(String url) {
        throw new UnsupportedOperationException("pending: music");
    }
}
