/*
 * A text track candidate compared by selection preference.
 */
package unnamed;

public final class TextTrackRank {

    public int compareWith(TextTrackRank other) {
        throw new UnsupportedOperationException("pending: media-lib");
    }
}
