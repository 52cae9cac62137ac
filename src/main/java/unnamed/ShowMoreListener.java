package unnamed;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/** The "show more" button of a track list: appends the page that starts at next. */
public class ShowMoreListener implements View.OnClickListener {
    public final MusicPanel panel;
    public final Button button;
    public final ArrayList tracks;
    public final int next;

    public ShowMoreListener(MusicPanel panel, Button button, ArrayList tracks, int next) {
        this.panel = panel;
        this.button = button;
        this.tracks = tracks;
        this.next = next;
    }

    @Override
    public void onClick(View view) {
        panel.contentLayout.removeView(button);
        panel.appendTrackPage(next, tracks);
    }
}
