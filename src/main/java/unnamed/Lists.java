package unnamed;

import java.util.List;

public final class Lists {
    /** fromEnd(1, list) is the last element. */
    public static Object fromEnd(int n, List list) {
        return list.get(list.size() - n);
    }
}
