package unnamed;

import java.util.function.Predicate;

public class ScreenMatcher implements Predicate {
    public final int kind;

    public ScreenMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 2:
                throw new UnsupportedOperationException("pending: home");
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
