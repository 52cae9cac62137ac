/*
 * Tells television UI mode apart by masking the configuration's uiMode down to its type bits.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public final class ViewHelpers {
    public static boolean isTelevision(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
