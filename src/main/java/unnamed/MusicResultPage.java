/*
 * One page of music results, with the PageToken for the page after it, a source string and a time,
 * all fixed at construction.
 */
package unnamed;

import java.util.ArrayList;

public class MusicResultPage {
    public final ArrayList results;
    public final PageToken next;
    public final String source;
    public final long time;

    public MusicResultPage(ArrayList results, PageToken next, String source, long time) {
        this.results = results;
        this.next = next;
        this.source = source;
        this.time = time;
    }
}
