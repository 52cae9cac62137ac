/*
 * A plain holder of two public boolean flags, both false by default.
 */
package unnamed;

public class df1 {
    public boolean h;
    public boolean j;
}
