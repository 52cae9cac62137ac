package unnamed;

import java.util.ArrayList;
import java.util.Collections;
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
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** Items in their own order, or shuffled with the current item first. */
    public void rebuildOrder(Random random) {
        order.clear();
        for (int i = 0; i < items.size(); i++) order.add(i);
        if (shuffle) {
            Collections.shuffle(order, random);
            if (order.remove((Integer) index)) order.add(0, index);
        }
    }

    /** Brings index and order back in line with items; a restored queue is not playing. */
    public void normalize() {
        if (index >= items.size() || index < 0) index = items.isEmpty() ? -1 : 0;
        if (order.size() != items.size()) rebuildOrder(new Random());
        playing = false;
    }
}
