/*
 * Callbacks for opening, focusing and removing a media entry of a media source.
 */
package unnamed;

public interface ItemActionListener {
    void onItemOpened(MediaSource mediaSource, MediaEntry mediaEntry, boolean focused, int index);

    void onItemFocused(MediaSource mediaSource, MediaEntry mediaEntry, boolean focused);

    void onItemRemoved(MediaSource mediaSource, MediaEntry mediaEntry, boolean focused);
}
