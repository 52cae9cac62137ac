package unnamed;

import android.content.Context;
import android.view.View;

/** A thin decorative line drawn beside a music section heading; code selects the style. */
public class DividerView extends View {
    public final int code;

    public DividerView(Context context, int code) {
        super(context);
        this.code = code;
    }
}
