/*
 * Wakes the player; a() forwards to the wakeup listener the player gave the renderer.
 */
package unnamed;

public interface ls {
    void a();
}
