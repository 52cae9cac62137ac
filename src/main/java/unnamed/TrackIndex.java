/*
 * Maps microsecond times to segment indices and back, and lists the segments for a time.
 */
package unnamed;

import java.util.List;

public interface TrackIndex {
    int getIndex(long timeUs);

    int getCount();

    List getSegments(long timeUs);

    long getTimeUs(int index);
}
