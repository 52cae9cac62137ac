package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/** Series detail screen: season list and episode list. */
public class SeriesDetailController {
    public Context context;
    public Map scrollStates;
    public RecyclerView episodes;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public View focusedView;
    public DensityScale dimens;
}
