/*
 * Implementations copy media metadata into a caller-supplied result object from either a retriever
 * or an extractor.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MetadataReader {
    void applyRetriever(MediaMetadataRetriever retriever, Object result);

    void readFrom(MediaExtractor extractor, Object result) throws IOException;
}
