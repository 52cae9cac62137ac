/*
 * The offload state of an audio sink that its stream-event callbacks read and write: the current
 * track, the sink listener, whether it is playing and whether presentation-ended was handled.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioSinkState {
    public AudioTrack audioTrack;
    public AudioSinkListener listener;
    public boolean playing;
    public boolean handledOffloadOnPresentationEnded;
}
