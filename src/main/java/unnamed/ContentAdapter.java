package unnamed;

public class ContentAdapter {
    public void reload() {
        throw new UnsupportedOperationException("pending: browse");
    }
}
