/*
 * One comparator whose kind, fixed at construction, selects among unrelated orderings for track
 * ranks, labels, strings, byte arrays and timed entries. Kinds 4 to 7 compare whole groups of
 * tracks through a representative element, and kind 6 builds nested kind 8 and 9 instances to pick
 * each group's best video track. Any unlisted kind, negative or above 18, falls to the timeUs
 * ordering.
 */
package unnamed;

import androidx.media3.common.Format;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class KindComparator implements Comparator {
    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = 0;
        switch (this.kind) {
            // Higher rank first: returns right minus left.
            case 0: {
                Format first = (Format) left;
                return ((Format) right).bitrate - first.bitrate;
            }
            // Ascending order, with the label as tie-breaker.
            case 1: {
                SortedLabel first = (SortedLabel) left;
                SortedLabel second = (SortedLabel) right;
                int compare = Integer.compare(first.order, second.order);
                return compare == 0 ? first.label.compareTo(second.label) : compare;
            }
            // Higher priority first.
            case 2: {
                PriorityItem first = (PriorityItem) left;
                return Integer.compare(((PriorityItem) right).priority, first.priority);
            }
            case 3: {
                // -1 sorts before every other value
                Integer first = (Integer) left;
                Integer second = (Integer) right;
                if (first.intValue() == -1) {
                    if (second.intValue() != -1) {
                        result = -1;
                    }
                } else if (second.intValue() == -1) {
                    result = 1;
                } else {
                    result = first.intValue() - second.intValue();
                }
                return result;
            }
            // Groups are ordered by the rank of their first element only, ascending.
            case 4: {
                List list = (List) left;
                List list1 = (List) right;
                TrackRank first = (TrackRank) list.get(0);
                TrackRank second = (TrackRank) list1.get(0);
                return Integer.compare(first.rank, second.rank);
            }
            // Each group is represented by its greatest AudioTrackRank under the natural ordering.
            case 5: {
                List list = (List) left;
                List list1 = (List) right;
                return ((AudioTrackRank) Collections.max(list)).compareWith((AudioTrackRank) Collections.max(list1));
            }
            // Compares each group's best track by preference first, then the group sizes, then
            // each group's best track under kind 9's ordering.
            case 6: {
                List list = (List) left;
                List list1 = (List) right;
                return ComparisonChain.start().compare((VideoTrackRank) Collections.max(list, new KindComparator(8)), (VideoTrackRank) Collections.max(list1, new KindComparator(8)), new KindComparator(8))
                        .compare(list.size(), list1.size())
                        .compare((VideoTrackRank) Collections.max(list, new KindComparator(9)), (VideoTrackRank) Collections.max(list1, new KindComparator(9)), new KindComparator(9))
                        .result();
            }
            case 7: {
                List list = (List) left;
                List list1 = (List) right;
                // Only the first track of each group is compared.
                return ((TextTrackRank) list.get(0)).compareWith((TextTrackRank) list1.get(0));
            }
            case 8:
                return VideoTrackRank.comparePreferences((VideoTrackRank) left, (VideoTrackRank) right);
            case 9: {
                VideoTrackRank first = (VideoTrackRank) left;
                VideoTrackRank second = (VideoTrackRank) right;
                // The direction comes from the first track's flags only. It is natural when that
                // track is within both the max constraints and the renderer capabilities, reversed
                // otherwise; pixel count and then bitrate are compared in that direction.
                boolean withinLimits = first.withinMaxConstraints;
                int bitrate = first.bitrate;
                Ordering ordering;
                if (withinLimits && first.withinRendererCapabilities) {
                    ordering = TrackOrderings.FORMAT_VALUE;
                } else {
                    ordering = TrackOrderings.FORMAT_VALUE.reverse();
                }
                // Throws NullPointerException when the first track's format is null.
                first.format.getClass();
                Integer firstPixels = first.pixelCount;
                Integer secondPixels = second.pixelCount;
                return ComparisonChain.start().compare(firstPixels, secondPixels, ordering).compare(bitrate, second.bitrate, ordering).result();
            }
            case 10: {
                // Longer strings first; e.g. "abc" sorts before "ab".
                String first = (String) left;
                return ((String) right).length() - first.length();
            }
            case 11: {
                // Shorter arrays first. Equal lengths compare byte by byte as signed values, e.g.
                // {1, 2} against {1, 5} returns -3, and identical arrays return 0.
                byte[] first = (byte[]) left;
                byte[] second = (byte[]) right;
                if (first.length == second.length) {
                    for (int index = 0; index < first.length; index++) {
                        byte firstByte = first[index];
                        byte secondByte = second[index];
                        if (firstByte != secondByte) {
                            return firstByte - secondByte;
                        }
                    }
                    return result;
                }
                result = first.length - second.length;
                return result;
            }
            case 12: {
                String first = (String) left;
                String second = (String) right;
                int compare;
                // Numeric when both strings parse as ints, so "9" comes before "10". If either
                // fails, e.g. "9" against "x", plain string order is used.
                try {
                    compare = Integer.compare(Integer.parseInt(first), Integer.parseInt(second));
                } catch (NumberFormatException e) {
                    compare = first.compareTo(second);
                }
                return compare;
            }
            case 13: {
                String first = (String) left;
                String second = (String) right;
                int compare;
                try {
                    // Same rule as kind 12.
                    compare = Integer.compare(Integer.parseInt(first), Integer.parseInt(second));
                } catch (NumberFormatException e) {
                    compare = first.compareTo(second);
                }
                return compare;
            }
            case 14: {
                IndexedValue first = (IndexedValue) left;
                IndexedValue second = (IndexedValue) right;
                return first.index - second.index;
            }
            case 15: {
                IndexedValue first = (IndexedValue) left;
                IndexedValue second = (IndexedValue) right;
                return Float.compare(first.value, second.value);
            }
            case 16: {
                CountedEntry first = (CountedEntry) left;
                CountedEntry second = (CountedEntry) right;
                // Higher secondaryCount first, then name and detail ascending.
                int compare = Integer.compare(second.secondaryCount, first.secondaryCount);
                if (compare == 0) {
                    compare = first.name.compareTo(second.name);
                    if (compare == 0) {
                        compare = first.detail.compareTo(second.detail);
                    }
                }
                return compare;
            }
            case 17: {
                CountedEntry first = (CountedEntry) left;
                CountedEntry second = (CountedEntry) right;
                // Higher primaryCount first, then name and detail descending, the reverse of kind
                // 16's tie-breakers.
                int compare = Integer.compare(second.primaryCount, first.primaryCount);
                if (compare == 0) {
                    compare = second.name.compareTo(first.name);
                    if (compare == 0) {
                        compare = second.detail.compareTo(first.detail);
                    }
                }
                return compare;
            }
            case 18: {
                TagElement first = (TagElement) left;
                TagElement second = (TagElement) right;
                return Integer.compare(first.startTag.position, second.startTag.position);
            }
            default: {
                // Earlier timeUs first.
                TimedEntry first = (TimedEntry) left;
                TimedEntry second = (TimedEntry) right;
                return Long.compare(first.timestamp, second.timestamp);
            }
        }
    }
}
