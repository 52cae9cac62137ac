/*
 * Thread labels for the asynchronous MediaCodec adapter: the prefix plus the track type's name.
 */
package unnamed;

import androidx.media3.common.C;

public final class ThreadNames {

    public static String withTrackType(int trackType, String prefix) {
        StringBuilder label = new StringBuilder(prefix);
        if (trackType == C.TRACK_TYPE_AUDIO) {
            label.append("Audio");
        } else if (trackType == C.TRACK_TYPE_VIDEO) {
            label.append("Video");
        } else {
            label.append("Unknown(").append(trackType).append(")");
        }
        return label.toString();
    }
}
