/*
 * Routes a search result into the music panel's library and view. A single album is added, made
 * current, shown and saved, while a track list is added track by track and then shown.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SearchResultHandler implements ResultConsumer {
  public final int mode;
  public final MusicPanel host;

  public SearchResultHandler(MusicPanel host, int mode) {
    this.mode = mode;
    this.host = host;
  }

  @Override
  public final void accept(Object value) {
    switch (this.mode) {
      case 0:
        {
          Album album = (Album) value;
          this.host.library.addAlbum(album);
          this.host.currentAlbum = album;
          this.host.showAlbumView(album);
          this.host.saveState();
          return;
        }
      // Any mode other than 0 expects a list of tracks, and this branch does not save state.
      default:
        {
          List list = (List) value;
          Iterator it = list.iterator();
          while (it.hasNext()) {
            this.host.library.addTrack((Track) it.next());
          }
          this.host.showTrackList("Músicas encontradas", list);
          return;
        }
    }
  }
}
