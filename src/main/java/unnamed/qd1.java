/*
 * The audio sink listener of an audio renderer; j is the renderer.
 */
package unnamed;

public final class qd1 {
    public final Object j;

    public qd1(Object j) {
        this.j = j;
    }
}
