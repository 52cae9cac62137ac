package unnamed;

public class StreamItem {
    public String key;
    public String name;

    public int getId() {
        throw new UnsupportedOperationException("pending: browse");
    }

    public Object group;
    public org.json.JSONObject season;
}
