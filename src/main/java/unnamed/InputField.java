/*
 * An EditText built from a context, with nothing added.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public class InputField extends EditText {
    public InputField(Context context) {
        super(context);
    }
}
