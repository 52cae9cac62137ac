package unnamed;

/** The title a screen shows in its top bar. */
public class Label {
    public String title;
}
