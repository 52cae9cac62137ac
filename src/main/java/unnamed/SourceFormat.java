/*
 * The media3 chunk extractor a SegmentIndexCursor carries over between representations.
 */
package unnamed;

import androidx.media3.exoplayer.source.chunk.ChunkExtractor;

public interface SourceFormat extends ChunkExtractor {
}
