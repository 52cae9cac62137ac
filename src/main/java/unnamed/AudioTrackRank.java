/*
 * An audio track candidate; the natural order is its selection preference.
 */
package unnamed;

public final class AudioTrackRank implements Comparable {

    public int compareWith(AudioTrackRank other) {
        throw new UnsupportedOperationException("pending: media-lib");
    }

    @Override
    public int compareTo(Object other) {
        return compareWith((AudioTrackRank) other);
    }
}
