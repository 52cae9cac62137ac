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
                // The notice card, which the home screen shows only while the panel has a notice.
                return "Avisos".equals(((MaxCardView) value).title);
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
