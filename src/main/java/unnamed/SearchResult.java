/*
 * Holds a single mutable int id, which getId returns.
 */
package unnamed;

public class SearchResult {
    public int id;

    public int getId() {
        return id;
    }
}
