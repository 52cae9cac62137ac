package unnamed;

import org.json.JSONObject;

/** Sports API settings taken from the panel's login JSON; variant picks one of the two feeds. */
public class FeedRequest {
    public String apiKey;
    public String feedKey;

    public static FeedRequest create(JSONObject login, boolean variant) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
