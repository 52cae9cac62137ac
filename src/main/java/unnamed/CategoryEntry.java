package unnamed;

public class CategoryEntry {
    public String id;
    public String name;
}
