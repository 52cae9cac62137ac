/*
 * The helper an ExtractorFactory of kind 2 hands to its g10 loader.
 */
package unnamed;

public final class SharedHolder {
    public final int kind;

    public SharedHolder(int kind) {
        this.kind = kind;
    }
}
