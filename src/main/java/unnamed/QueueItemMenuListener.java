package unnamed;

import android.content.DialogInterface;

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

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("pending: music");
    }
}
