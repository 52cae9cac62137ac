/*
 * Gives list diffing an identity test and a content test for four item types, with kind choosing
 * which. Kind 0 matches guide entries by channel reference, start and title, and then compares
 * only the channel id and title. Kind 1 matches media items by URI text and compares their ids.
 * Kind 2 matches games by name and kind 3 or above by id, then compare title or subtitle
 * respectively.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffCallback extends DiffUtil.ItemCallback {
  public final int kind;

  public DiffCallback(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean areItemsTheSame(Object oldElement, Object newElement) {
    switch (this.kind) {
      case 0: {
        EpgEntry oldEntry = (EpgEntry) oldElement;
        EpgEntry newEntry = (EpgEntry) newElement;
        // channel is compared with ==, so two entries for equal but separate channel objects are
        // different items.
        return oldEntry.channel == newEntry.channel && oldEntry.start == newEntry.start
                && oldEntry.title.equals(newEntry.title);
      }
      case 1: {
        MediaItem oldItem = (MediaItem) oldElement;
        MediaItem newItem = (MediaItem) newElement;
        return oldItem.uri.toString().equals(newItem.uri.toString());
      }
      case 2: {
        Game oldGame = (Game) oldElement;
        Game newGame = (Game) newElement;
        return oldGame.name.equals(newGame.name);
      }
      default: {
        Game oldGame = (Game) oldElement;
        Game newGame = (Game) newElement;
        return oldGame.id.equals(newGame.id);
      }
    }
  }

  @Override
  public final boolean areContentsTheSame(Object oldElement, Object newElement) {
    switch (this.kind) {
      case 0: {
        EpgEntry oldEntry = (EpgEntry) oldElement;
        EpgEntry newEntry = (EpgEntry) newElement;
        // Only the channel fields are compared here, so a changed title alone counts as a
        // different item rather than changed content.
        return oldEntry.channel.id.equals(newEntry.channel.id)
                && oldEntry.channel.title.equals(newEntry.channel.title);
      }
      case 1: {
        MediaItem oldItem = (MediaItem) oldElement;
        MediaItem newItem = (MediaItem) newElement;
        return oldItem.id.equals(newItem.id);
      }
      case 2: {
        Game oldGame = (Game) oldElement;
        Game newGame = (Game) newElement;
        return oldGame.title.equals(newGame.title);
      }
      default: {
        Game oldGame = (Game) oldElement;
        Game newGame = (Game) newElement;
        return oldGame.subtitle.equals(newGame.subtitle);
      }
    }
  }
}
