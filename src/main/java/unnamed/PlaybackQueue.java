package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * The music play queue. order is the play order as indexes into items; index is the current item
 * (-1 for none); repeat is 0 (off), 1 (all) or 2 (one).
 */
public class PlaybackQueue {
    public final ArrayList<Track> items = new ArrayList<>();
    public final ArrayList<Integer> order = new ArrayList<>();
    public int index = -1;
    public long position;
    public boolean shuffle;
    public int repeat;
    public boolean playing;
    public String state = "";
    public String error = "";

    public Track current() {
        throw new UnsupportedOperationException("pending: music");
    }

    public void rebuildOrder(Random random) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void normalize() {
        throw new UnsupportedOperationException("pending: music");
    }
}
