package unnamed;

import android.content.Context;
import android.view.View;

public class LogoView extends View {
    public final int kind;

    public LogoView(Context context, int kind) {
        super(context);
        this.kind = kind;
        // Kind 0 is the brand logo: the panel's logo, cached by LogoCache.
        if (kind == 0) {
            setBackground(LogoCache.obtain(context));
        }
    }
}
