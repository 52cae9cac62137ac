/*
 * Applies a queue menu choice to the panel's PlaybackQueue, where items holds the tracks and order
 * lists item indices in play order, then saves the state and redraws the queue and controls.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Collections;

/** The actions of a queue item's menu: play, move up, move down, remove, more options. */
public class QueueItemMenuListener implements DialogInterface.OnClickListener {
    public final int trackIndex;
    public final Track track;
    public final MusicPanel panel;

    public QueueItemMenuListener(int trackIndex, Track track, MusicPanel panel) {
        this.trackIndex = trackIndex;
        this.track = track;
        this.panel = panel;
    }

    /** Moves change the play order; removing the current track stops it and the next one becomes current. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaybackQueue queue = panel.queue;
        // The track's place in play order, or -1 when its index is not in order.
        int at = queue.order.indexOf(trackIndex);
        switch (which) {
            case 0:
                queue.index = trackIndex;
                // The track becomes current even with no player; playback starts only when one
                // exists.
                if (panel.player != null) panel.player.startTrack();
                break;
            case 1:
            case 2: {
                int to = at + (which == 1 ? -1 : 1);
                // Swaps with the neighbour in play order and does nothing at either end: with
                // order [2,0,1], moving item 0 up gives [0,2,1].
                if (to >= 0 && to < queue.order.size()) Collections.swap(queue.order, at, to);
                break;
            }
            case 3:
                queue.items.remove(trackIndex);
                queue.order.remove(at);
                for (int i = 0; i < queue.order.size(); i++) {
                    // Indices above the removed one shift down by one: removing item 1 from order
                    // [2,0,1] leaves [2,0], renumbered [1,0].
                    if (queue.order.get(i) > trackIndex) queue.order.set(i, queue.order.get(i) - 1);
                }
                if (queue.index == trackIndex) {
                    if (panel.player != null) panel.player.release();
                    // The track that took the removed one's place in play order becomes current,
                    // or the last one if the removed track was last; an empty queue gets -1.
                    queue.index = queue.order.isEmpty() ? -1 : queue.order.get(Math.min(at, queue.order.size() - 1));
                    queue.position = 0L;
                } else if (queue.index > trackIndex) {
                    queue.index--;
                }
                break;
            case 4:
                panel.showTrackMenu(track);
                // Returns before saving and redrawing, since nothing in the queue changed.
                return;
        }
        panel.saveState();
        panel.showQueue();
        panel.updateUi();
    }
}
