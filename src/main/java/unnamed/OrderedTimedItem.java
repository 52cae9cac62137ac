/*
 * Orders items with flag 4 after all others, then by timeUs, then by sequenceNumber. The sign of
 * the long difference is returned instead of a narrowed int, so large gaps don't overflow.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class OrderedTimedItem extends DecoderInputBuffer implements Comparable {
    public long sequenceNumber;

    @Override
    public final int compareTo(Object other) {
        OrderedTimedItem item = (OrderedTimedItem) other;
        if (getFlag(4) != item.getFlag(4)) {
            if (getFlag(4)) {
                return 1;
            }
            return -1;
        }
        long diff = this.timeUs - item.timeUs;
        if (diff == 0 && (diff = this.sequenceNumber - item.sequenceNumber) == 0) {
            return 0;
        }
        return diff > 0 ? 1 : -1;
    }

    public OrderedTimedItem(int mode) {
        super(mode);
    }
}
