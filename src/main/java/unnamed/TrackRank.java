/*
 * An image track candidate ranked by its pixel count.
 */
package unnamed;

public final class TrackRank {
    public int rank;
}
