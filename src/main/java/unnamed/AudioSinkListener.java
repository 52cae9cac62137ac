/*
 * The audio sink listener of an audio renderer; renderer is the renderer.
 */
package unnamed;

public final class AudioSinkListener {
    public final WakeupAudioRenderer renderer;

    public AudioSinkListener(WakeupAudioRenderer renderer) {
        this.renderer = renderer;
    }
}
