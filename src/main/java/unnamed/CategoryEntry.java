package unnamed;

/** A category of a section: its section's type (live, movie or series), id and name. */
public class CategoryEntry {
    public String type;
    public String id;
    public String name;
}
