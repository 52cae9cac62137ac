package unnamed;

import java.util.function.ToLongFunction;

/** Long sort keys by code: 1 a catalog item's date, 3, 5 and 6 a game's times. */
public class LongKeyExtractor implements ToLongFunction<Object> {
    public final int code;

    public LongKeyExtractor(int code) {
        this.code = code;
    }

    @Override
    public long applyAsLong(Object element) {
        switch (code) {
            case 1:
            case 3:
            case 5:
            case 6:
                throw new UnsupportedOperationException("pending: sports");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
