/*
 * The opener an ExtractorFactory hands to its c9 loader.
 */
package unnamed;

public final class cg {
    public final int kind;

    public cg(int kind) {
        this.kind = kind;
    }
}
