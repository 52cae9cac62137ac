package unnamed;

import android.content.Context;
import android.view.View;

public class ControlRow extends View {
    public final int kind;

    public ControlRow(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
