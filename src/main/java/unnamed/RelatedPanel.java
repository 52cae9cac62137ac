package unnamed;

import android.os.Handler;

import com.turboflix.tv.MainActivity;

import java.util.List;

/** The related channels panel: items of the same group and EPG channel as the current one. */
public class RelatedPanel {
    public MainActivity activity;
    public StreamItem item;
    public Handler handler;
    public boolean dismissed;
    public List related;

    public void dismiss() {
        throw new UnsupportedOperationException("pending: player");
    }
}
