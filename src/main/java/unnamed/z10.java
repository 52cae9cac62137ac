/*
 * The ID3 frame base as the URL frame reads it: i is the frame id.
 */
package unnamed;

public abstract class z10 extends Id3Frame {
    public final String i;

    public z10(String id) {
        super(id);
        this.i = id;
    }
}
