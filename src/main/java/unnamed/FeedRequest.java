package unnamed;

import org.json.JSONObject;

/**
 * Sports API settings taken from the panel's login JSON (football_api_key); variant picks one of the
 * two feeds, which differ in their cache entry (feedKey), since refreshFeed sends the key only.
 */
public class FeedRequest {
    public String apiKey;
    public String feedKey;

    public static FeedRequest create(JSONObject login, boolean variant) {
        FeedRequest request = new FeedRequest();
        // No config loaded (the panel didn't answer the account check) is no key.
        request.apiKey = login == null ? "" : login.optString("football_api_key", "").trim();
        request.feedKey = variant ? "football_feed_1" : "football_feed_0";
        return request;
    }
}
