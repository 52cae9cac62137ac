/*
 * A span to write as HTML: its start and end positions and its opening and closing tags.
 */
package unnamed;

public final class CountedEntry {
    public int primaryCount;
    public int secondaryCount;
    public String name;
    public String detail;
}
