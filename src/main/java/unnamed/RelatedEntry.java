package unnamed;

public class RelatedEntry {
    public StreamItem item;
}
