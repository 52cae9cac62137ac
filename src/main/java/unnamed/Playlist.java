package unnamed;

import java.util.ArrayList;

/** A user playlist: a name and the ids of its tracks. */
public class Playlist {
    public String id;
    public String name;
    public final ArrayList<String> trackIds = new ArrayList<>();
}
