package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.turboflix.tv.MainActivity;
import java.util.ArrayList;

public class MediaDispatcher {
    public final MainActivity activity;
    public final ArrayList<Button> controlButtons = new ArrayList<>();
    public final ArrayList<Button> keyViews = new ArrayList<>();
    public final ArrayList<Button> navButtons = new ArrayList<>();
    public final ArrayList<String> recents = new ArrayList<>();
    public DensityScale buttonFactory;
    public InputField queryField;
    public EditText inputField;
    public TextView headingView;
    public TextView countView;
    public RecyclerView results;
    public ResultsAdapter adapter;
    public Button backButton;
    public FrameLayout container;
    public LinearLayout keyboard;

    public MediaDispatcher(MainActivity activity) {
        this.activity = activity;
    }

    public static void dispatch(MediaDispatcher dispatcher, int index, String title, String body) {
        throw new UnsupportedOperationException("pending: search");
    }

    public void refresh() {
        throw new UnsupportedOperationException("pending: search");
    }

    public int scale(float designUnits) {
        throw new UnsupportedOperationException("pending: search");
    }

    public void placeView(View view, float x, float y, float width, float height) {
        throw new UnsupportedOperationException("pending: search");
    }

    public Button createKeyButton(String label, Runnable action) {
        throw new UnsupportedOperationException("pending: search");
    }

    public TextView createLabel(int sizePx, int color, String text) {
        throw new UnsupportedOperationException("pending: search");
    }
}
