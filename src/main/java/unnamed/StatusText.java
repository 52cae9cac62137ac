/*
 * A plain TextView subclass that adds only a constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class StatusText extends TextView {
    public StatusText(Context context) {
        super(context);
    }
}
