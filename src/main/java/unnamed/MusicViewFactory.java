package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;

/** Builds the views of the music screen: track rows and the player bar. */
public class MusicViewFactory {
    public final MusicPanel panel;
    public final MainActivity activity;
    public boolean compact;
    public ImageView artwork;
    public String artworkUrl;
    public TextView subtitleText;
    public TextView timeLabel;
    public final ArrayList<View> rowViews = new ArrayList<>();
    public final ArrayList<Track> rowTracks = new ArrayList<>();

    public MusicViewFactory(MusicPanel panel) {
        this.panel = panel;
        this.activity = panel.activity;
    }

    public int dp(float value) {
        throw new UnsupportedOperationException("pending: music");
    }

    public TextView createText(int sizeSp, String text) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void clear() {
        throw new UnsupportedOperationException("pending: music");
    }

    public void bindTrack(Track track, ArrayList list, int index) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void setIcon(Button button, String icon) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void refreshRows() {
        throw new UnsupportedOperationException("pending: music");
    }

    public final java.util.Map<String, Button> buttonsByTag = new java.util.HashMap<>();
    public android.widget.FrameLayout artistFrame;
    public ImageView artistImage;
    public TextView titleText;

    public Button createIconButton(String label, String tag, String icon, Runnable action) {
        throw new UnsupportedOperationException("pending: music");
    }
}
