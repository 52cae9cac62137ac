/*
 * A plain EditText subclass that adds only a Context constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public class SearchQueryField extends EditText {
    public SearchQueryField(Context context) {
        super(context);
    }
}
