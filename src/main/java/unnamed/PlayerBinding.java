package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import com.turboflix.tv.MainActivity;

/**
 * Binds the video screen's controls to its player. The default quality chosen in settings
 * (video_quality) caps the video size. A bar over the video shows the item's title, the previous
 * and next item (MainActivityDispatcher 12 and 13), and the audio and subtitle tracks in a popup:
 * an audio choice goes through ClickHandler as the audio list (TrackSelectionDialog kind 0) of
 * these controls, which names it in menu.labels[1]; a subtitle choice through TrackListPopup and
 * MainTaskRunnable 12.
 */
public class PlayerBinding extends TrackSelectionDialog.ControlView {
    /** The largest video height of each video_quality choice: automatic (no cap), 1080p, 720p, 480p. */
    public static final int[] QUALITY_HEIGHTS = {Integer.MAX_VALUE, 1080, 720, 480};

    public final MainActivity activity;
    public final ExoPlayer player;
    public final Button audioButton;

    public PlayerBinding(MainActivity activity, ExoPlayer player) {
        this.activity = activity;
        this.player = player;
        int height = QUALITY_HEIGHTS[activity.repository.prefs.getInt("video_quality", 0)];
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setMaxVideoSize(height == Integer.MAX_VALUE ? height : height * 16 / 9, height).build());
        menu = new TrackSelectionDialog.SettingsAdapter();
        menu.labels = new String[] {"Normal", "Automático"};
        VideoPlayerScreen screen = activity.videoPlayer;
        LinearLayout bar = activity.createRowLayout();
        bar.setTag("player-controls");
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(-871952868);
        TextView title = TvUtils.createTextView(activity, screen.item.title, 18.0f);
        title.setTag("player-title");
        bar.addView(title, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f));
        activity.addFocusButton(bar, "Anterior", new MainActivityDispatcher(activity, 12));
        activity.addFocusButton(bar, "Próximo", new MainActivityDispatcher(activity, 13));
        activity.addFocusButton(bar, "Áudio", () -> showTracks(C.TRACK_TYPE_AUDIO));
        activity.addFocusButton(bar, "Legendas", () -> showTracks(C.TRACK_TYPE_TEXT));
        audioButton = (Button) bar.getChildAt(3);
        screen.playerView.getOverlayFrameLayout().addView(bar, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP));
    }

    /** The player's tracks of the type, one row each, in a popup (dialog) that a choice closes. */
    public void showTracks(int type) {
        LinearLayout list = activity.createVerticalLayout();
        list.setTag("player-tracks");
        list.setBackgroundColor(-871952868);
        dialog = new PopupWindow(list, WRAP_CONTENT, WRAP_CONTENT, true);
        TrackSelectionDialog audio = new TrackSelectionDialog();
        audio.controls = this;
        audio.owner = this;
        TrackListPopup subtitles = new TrackListPopup();
        subtitles.player = player;
        subtitles.window = dialog;
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == type && i < group.length; i++) {
                Format format = group.getTrackFormat(i);
                TrackOverride track = new TrackOverride();
                track.groupInfo = group;
                track.trackIndex = i;
                track.label = format.label != null ? format.label : format.language != null ? format.language : "Faixa " + (list.getChildCount() + 1);
                Button row = new Button(activity);
                row.setText(track.label);
                row.setAllCaps(false);
                row.setTag("track-" + track.label);
                int index = i;
                row.setOnClickListener(type == C.TRACK_TYPE_AUDIO ? new ClickHandler(audio, player, group.getMediaTrackGroup(), track, 2)
                        : view -> new MainTaskRunnable(subtitles, index, group, 12).run());
                list.addView(row);
            }
        }
        if (list.getChildCount() == 0) {
            list.addView(TvUtils.createTextView(activity, "Nenhuma faixa disponível.", 16.0f));
        }
        dialog.setOnDismissListener(() -> audioButton.setText("Áudio: " + menu.labels[1]));
        dialog.showAtLocation(activity.rootLayout, Gravity.CENTER, 0, 0);
    }
}
