/*
 * Builds music screen rows and keeps two parallel lists, rowViews and rowTracks, in step so that a
 * clicked row's position leads back to its track. Rows added without calling clear keep counting
 * after the old ones. onClick turns that position into a play action, either through the queue's
 * play order or into shownList, which each bindTrack call overwrites, so one render should bind
 * rows from a single list. refreshRows reads the same pairing to mark the rows of the current
 * track, and selectTab walks buttonsByTag.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.turboflix.tv.MainActivity;

import java.util.ArrayList;

/**
 * Builds the views of the music screen: track rows and the player bar. A row click plays the shown
 * list from that row (in the queue, that queue entry); its options button opens the row's menu
 * (MainTaskRunnable kind 10).
 */
public class MusicViewFactory implements View.OnClickListener {
    public final MusicPanel panel;
    public final MainActivity activity;
    public boolean compact;
    public ImageView artwork;
    public String artworkUrl;
    public TextView subtitleText;
    public TextView timeLabel;
    public final ArrayList<View> rowViews = new ArrayList<>();
    public final ArrayList<Track> rowTracks = new ArrayList<>();
    public ArrayList shownList = new ArrayList();

    public MusicViewFactory(MusicPanel panel) {
        this.panel = panel;
        this.activity = panel.activity;
        // Read once at construction; rows then use 14 sp titles instead of 16 sp.
        this.compact = TvUtils.isCompact(activity);
    }

    public int dp(float value) {
        return TvUtils.dp(activity, value);
    }

    public TextView createText(int sizeSp, String text) {
        return TvUtils.createTextView(activity, text, sizeSp);
    }

    public void clear() {
        rowViews.clear();
        rowTracks.clear();
    }

    /** Adds the row of list's track at index to the panel's content. */
    public void bindTrack(Track track, ArrayList list, int index) {
        // Overwritten by every bound row, so onClick plays from whichever list was bound last.
        shownList = list;
        LinearLayout row = activity.createRowLayout();
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The index here is the position in list, the same one the options button tag below uses.
        row.setTag("music-track-" + index);
        row.setContentDescription(track.title + ", " + track.artist);
        row.addView(panel.createArtwork(track.artwork), new LinearLayout.LayoutParams(dp(44), dp(44)));
        TextView text = createText(compact ? 14 : 16, track.title + "\n" + track.artist);
        text.setMaxLines(2);
        text.setPadding(dp(10), 0, dp(10), 0);
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        // Seconds become milliseconds for formatTime, e.g. 215 s gives 215000 ms.
        row.addView(createText(12, MusicPanel.formatTime(track.durationSeconds * 1000L)), new LinearLayout.LayoutParams(dp(48), LinearLayout.LayoutParams.WRAP_CONTENT));
        // The options button carries this row's index and track to MainTaskRunnable kind 10, the
        // row menu.
        row.addView(createIconButton("", "music-track-options-" + index, "settings", new MainTaskRunnable(this, index, track, 10)),
                new LinearLayout.LayoutParams(dp(40), dp(36)));
        TvUtils.makeFocusable(row, false);
        // Unavailable tracks are shown dimmed and do not play
        row.setEnabled(!track.unavailable);
        row.setAlpha(track.unavailable ? 0.5f : 1f);
        row.setOnClickListener(this);
        // Both lists grow together, so entry i of rowViews and entry i of rowTracks describe the
        // same row.
        rowViews.add(row);
        rowTracks.add(track);
        panel.contentLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(56)));
    }

    @Override
    public void onClick(View row) {
        // The row's position in rowViews is -1 for a view this factory did not add; that, or
        // having no player, makes the click do nothing.
        int index = rowViews.indexOf(row);
        if (panel.player == null || index < 0) return;
        // In the queue section the row position is read as a position in order and mapped to an
        // index into items, e.g. order [2, 0, 1] and row 0 give index 2.
        if (panel.section.equals("queue")) {
            panel.queue.index = panel.queue.order.get(index);
            panel.player.startTrack();
        } else {
            // Elsewhere the whole shown list replaces the queue and plays from the clicked row.
            panel.player.play(index, shownList);
        }
    }

    public void setIcon(Button button, String icon) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 20 dp
        // square first.
        IconDrawable drawable = new IconDrawable(icon, dp(20), Color.WHITE);
        drawable.setBounds(0, 0, dp(20), dp(20));
        button.setCompoundDrawables(drawable, null, null, null);
    }

    /** Marks the rows of the current track. */
    public void refreshRows() {
        Track current = panel.queue.current();
        for (int i = 0; i < rowViews.size(); i++) {
            // A row is marked when its track id equals the current track's, so a track bound twice
            // is marked twice; with no current track every row is cleared.
            rowViews.get(i).setSelected(current != null && rowTracks.get(i).id.equals(current.id));
        }
    }

    public final java.util.Map<String, Button> buttonsByTag = new java.util.HashMap<>();
    public android.widget.FrameLayout artistFrame;
    public ImageView artistImage;
    public TextView titleText;

    public Button createIconButton(String label, String tag, String icon, Runnable action) {
        Button button = panel.createButton(label, tag, action);
        if (icon != null) setIcon(button, icon);
        return button;
    }

    public void selectTab(String tag) {
        // Only the button whose key equals tag ends up selected; an unknown tag clears every tab.
        for (java.util.Map.Entry<String, Button> tab : buttonsByTag.entrySet()) tab.getValue().setSelected(tab.getKey().equals(tag));
    }

    /** The artist frame's title and picture. */
    public void showArtist(String title, String imageUrl) {
        titleText.setText(title);
        // The placeholder goes in first, so a previous picture does not stay when the resolved URL
        // is empty and Glide is never called.
        artistImage.setImageDrawable(ArtworkPlaceholder.create(activity));
        String url = ApiStatus.resolveUrl(imageUrl);
        if (!url.isEmpty()) Glide.with(activity).load(url).placeholder(ArtworkPlaceholder.create(activity)).into(artistImage);
    }
}
