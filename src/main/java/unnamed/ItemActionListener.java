/*
 * Callbacks for opening, focusing and removing a media entry of a media source.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

public interface ItemActionListener {
    void onItemOpened(DataSource mediaSource, DataSpec mediaEntry, boolean focused, int index);

    void onItemFocused(DataSource mediaSource, DataSpec mediaEntry, boolean focused);

    void onItemRemoved(DataSource mediaSource, DataSpec mediaEntry, boolean focused);
}
