/*
 * A mutable pair of kind and query strings for one music search.
 */
package unnamed;

public class MusicSearchRequest {
    public String kind;
    public String query;
}
