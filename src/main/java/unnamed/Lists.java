package unnamed;

import java.util.List;

public final class Lists {
    public static Object fromEnd(int n, List list) {
        throw new UnsupportedOperationException("pending: music");
    }
}
