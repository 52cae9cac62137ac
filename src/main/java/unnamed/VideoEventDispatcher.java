package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

/** The listener of media3's VideoRendererEventListener.EventDispatcher (private upstream). */
public class VideoEventDispatcher {
    public VideoRendererEventListener listener;
}
