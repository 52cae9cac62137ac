/*
 * The base URL a SegmentIndexCursor's segments are fetched from.
 */
package unnamed;

public final class ChunkSource {
}
