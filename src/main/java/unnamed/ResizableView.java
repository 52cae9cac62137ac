package unnamed;

import android.content.Context;
import android.view.View;

public class ResizableView extends View {
    public ResizableView(Context context) {
        super(context);
    }
}
