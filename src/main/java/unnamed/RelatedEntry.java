package unnamed;

/** A row of the related channels panel: choosing it plays the item (TaskRunnable 14). */
public class RelatedEntry {
    public final MediaItem item;

    public RelatedEntry(MediaItem item) {
        this.item = item;
    }
}
