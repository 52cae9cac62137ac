/*
 * A WebVTT start tag, with its position in the cue text.
 */
package unnamed;

public final class StartTag {
    public int position;
}
