/*
 * A single Runnable that carries one of many small deferred actions, selected by type. The target
 * and payload are cast to whatever that case needs, so the creator of each instance must pair the
 * type with matching objects, or a ClassCastException is thrown at run time. Most cases run UI
 * updates that have been posted to a handler. Case 12 is built to run off the main thread; it
 * filters a list and posts case 13 back through the panel's handler. Case 22 loads details and
 * posts the result as a DeferredTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Parcelable;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final Object payload;
    /**
     * Selects the switch branch; any value not listed, including negative ones, falls to the
     * default branch that opens a MediaItem.
     */
    public final int type;

    public TaskRunnable(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                ValueSource source = (ValueSource) target;
                ((ValueConsumer) payload).accept(source.value());
                break;
            }
            case 1:
                ((ImageView) ((PlayerView) target).findViewById(androidx.media3.ui.R.id.exo_image)).setImageBitmap((Bitmap) payload);
                break;
            case 2:
                ((EventReceiver) target).receive((ReceivedEvent) payload);
                break;
            case 3:
                ((SessionController) target).apply((SessionUpdate) payload);
                break;
            case 4: {
                SessionController page = (SessionController) target;
                String cat = (String) payload;
                PlaybackSessionGuard activity = page.guard;
                // A new guard is started only when the key actually changed; it inherits the old
                // guard's state and replaces it, and the old one is interrupted. An unchanged key
                // leaves the running guard alone.
                if (!activity.key.equals(cat)) {
                    PlaybackSessionGuard nextPlaybackSessionGuard = new PlaybackSessionGuard(page.owner, cat);
                    nextPlaybackSessionGuard.state = activity.state;
                    activity.interrupt();
                    page.guard = nextPlaybackSessionGuard;
                    nextPlaybackSessionGuard.start();
                }
                break;
            }
            case 5: {
                TextInputDialog dialog = (TextInputDialog) target;
                EditText editText = (EditText) payload;
                EditText input = dialog.input;
                editText.setText(input.getText());
                // Clamps the copied selection to the new text length, so an out-of-range caret
                // position cannot be set.
                editText.setSelection(Math.min(input.getSelectionStart(), editText.length()));
                // accepted is set before dismiss, so dismiss handling can already see that the
                // dialog was accepted.
                dialog.accepted = true;
                dialog.alert.dismiss();
                break;
            }
            case 6:
                ((TextInputDialog) target).submit((String) payload);
                break;
            case 7: {
                SeriesDetailController controller = (SeriesDetailController) target;
                String seasonId = (String) payload;
                Parcelable ps = controller.scrollStates.get(seasonId);
                RecyclerView eps = controller.episodes;
                // Restores the saved scroll for this season if one exists; otherwise it scrolls to
                // the first episode. DetailTask kind 8 then runs 300 ms later.
                if (ps != null) eps.getLayoutManager().onRestoreInstanceState(ps);
                else eps.scrollToPosition(0);
                controller.episodes.postDelayed(new DetailTask(controller, 8), 300L);
                View foc = controller.focusedView;
                if (foc != null) foc.invalidate();
                break;
            }
            case 8:
                ((TextView) target).setText((String) payload);
                break;
            case 9: {
                AutoDismiss ab = (AutoDismiss) target;
                AlertDialogBuilder bd = (AlertDialogBuilder) payload;
                // The dialog stays open only while keepOpen is set.
                if (!ab.keepOpen) bd.dialog.dismiss();
                break;
            }
            case 10: {
                SettingsMenu menu = (SettingsMenu) target;
                String[] ql = (String[]) payload;
                AlertDialogBuilder.showChoice(menu.context, "Qualidade padrão", ql, "quality",
                        menu.settings.prefs.getInt("video_quality", 0), new SettingsListener(menu, 3));
                break;
            }
            case 11:
                ((StatusText) target).setText((String) payload);
                break;
            case 12: {
                // Collects items from the same group and EPG channel, then hands them to the UI thread
                RelatedPanel panel = (RelatedPanel) target;
                List related = (List) payload;
                MainActivity ma = panel.activity;
                ArrayList out = new ArrayList();
                MediaItem current = panel.item;
                String currentGroup = StreamText.groupTitle(current.group);
                String currentEpg = current.season.optString("epg_channel_id");
                for (MediaItem c : (List<MediaItem>) related) {
                    // Interruption is checked on each item; the task then returns without posting
                    // anything, so a cancelled filter never reaches the UI.
                    if (Thread.currentThread().isInterrupted()) return;
                    if (!currentGroup.equals(StreamText.groupTitle(c.group))) continue;
                    String epg = c.season.optString("epg_channel_id");
                    // The EPG channel only excludes an item when both channel ids are non-empty
                    // and they differ; a missing id on either side matches.
                    if (!currentEpg.isEmpty() && !epg.isEmpty() && !currentEpg.equals(epg)) continue;
                    if (ma.repository.isHidden(c) || ma.repository.isBlocked(c)) continue;
                    out.add(c);
                }
                // The result goes through case 13 on the panel's handler rather than being applied
                // here.
                panel.handler.post(new TaskRunnable(panel, out, 13));
                break;
            }
            case 13: {
                RelatedPanel panel = (RelatedPanel) target;
                ArrayList items = (ArrayList) payload;
                // Results that arrive after the panel is dismissed are dropped.
                if (!panel.dismissed) {
                    // Stored as an unmodifiable view so the adapter cannot change the list it
                    // reads.
                    panel.related = Collections.unmodifiableList(items);
                    ContentAdapter adapter = panel.activity.contentAdapter;
                    if (adapter != null) adapter.reload();
                }
                break;
            }
            case 14: {
                RelatedPanel panel = (RelatedPanel) target;
                RelatedEntry entry = (RelatedEntry) payload;
                panel.dismiss();
                MainActivity mainActivity = panel.activity;
                mainActivity.autoPlayPending = true;
                mainActivity.startPlayback(entry.item, mainActivity.playerContainer, false, 0L);
                break;
            }
            case 15: {
                SphericalSurfaceState glView = (SphericalSurfaceState) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                // The old texture and surface are captured before the fields are overwritten so
                // they can be released afterwards.
                SurfaceTexture oldSurfaceTexture = glView.surfaceTexture;
                Surface oldSurface = glView.surface;
                Surface surface = new Surface(surfaceTexture);
                glView.surfaceTexture = surfaceTexture;
                glView.surface = surface;
                // Every listener receives the new surface before the old one is released, so no
                // listener is left holding a released surface.
                for (SphericalGLSurfaceView.VideoSurfaceListener listener : glView.videoSurfaceListeners) {
                    listener.onVideoSurfaceCreated(surface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 16: {
                SportsPanel sportsPanel = (SportsPanel) target;
                sportsPanel.filter = (String) payload;
                // Choosing a filter also clears any search text before the filters are applied
                // again.
                sportsPanel.searchQuery = "";
                sportsPanel.applyFilters();
                break;
            }
            case 17: {
                AlertDialogBuilder confirmDialog = (AlertDialogBuilder) target;
                Runnable action = (Runnable) payload;
                // The dialog is dismissed before the action runs, so the action cannot find it
                // still showing.
                confirmDialog.dialog.dismiss();
                action.run();
                break;
            }
            case 18: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) target;
                VideoSize videoSize = (VideoSize) payload;
                VideoRendererEventListener componentListener = dispatcher.listener;
                componentListener.onVideoSizeChanged(videoSize);
                break;
            }
            case 19: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) target;
                Exception error = (Exception) payload;
                VideoRendererEventListener componentListener = dispatcher.listener;
                // Reports the error to analytics under event code 1030, stamped with the event
                // time of the reading media period.
                componentListener.onVideoCodecError(error);
                break;
            }
            case 20: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) target;
                String decoderName = (String) payload;
                VideoRendererEventListener componentListener = dispatcher.listener;
                componentListener.onVideoDecoderReleased(decoderName);
                break;
            }
            case 21: {
                SelectionView bitrateSelectionView = (SelectionView) target;
                String key = (String) payload;
                // An empty key leaves the view active; any other key deactivates it and notifies
                // the callback.
                if (!key.isEmpty()) {
                    bitrateSelectionView.active = false;
                    bitrateSelectionView.callback.onStateChanged(bitrateSelectionView, false);
                }
                break;
            }
            case 22: {
                LiveInfoPanel infoPanel = (LiveInfoPanel) target;
                MediaItem itemForAsync = (MediaItem) payload;
                MainActivity activity1 = infoPanel.activity;
                // Any failure while loading details is swallowed, and a response without an info
                // object posts nothing, so the panel keeps its current content.
                try {
                    JSONObject liveMediaInfo = activity1.repository.loadDetails(itemForAsync);
                    JSONObject infoJson = liveMediaInfo.optJSONObject("info");
                    if (infoJson != null) {
                        activity1.mainHandler.post(new DeferredTask(12, infoPanel, itemForAsync, infoJson));
                    }
                } catch (Exception e1) {
                }
                break;
            }
            case 23: {
                LiveInfoPanel infoPanel = (LiveInfoPanel) target;
                Runnable readyRunnable = (Runnable) payload;
                infoPanel.hide();
                readyRunnable.run();
                break;
            }
            case 24: {
                LiveInfoPanel infoPanel = (LiveInfoPanel) target;
                AlertDialogBuilder dialog = (AlertDialogBuilder) payload;
                // Only the dialog that is still active clears the field; a close from a dialog
                // that was already replaced is ignored.
                if (infoPanel.activeDialog == dialog) {
                    infoPanel.activeDialog = null;
                    infoPanel.onDialogClosed();
                }
                break;
            }
            case 25: {
                BrowsePanel browser = (CategoryBrowser) target;
                CategoryEntry entry = (CategoryEntry) payload;
                // Selection state and the loading flag are set before load runs, and the status
                // text is made visible (0 is View.VISIBLE).
                browser.categoryId = entry.id;
                browser.loading = true;
                RecyclerView.Adapter adapter = browser.list.getAdapter();
                if (adapter instanceof CategoryAdapter) {
                    ((CategoryAdapter) adapter).selectCategory(entry.id);
                }
                browser.status.setText("Carregando " + entry.name + "...");
                browser.status.setVisibility(0);
                browser.load();
                break;
            }
            default: {
                MediaItem item = (MediaItem) target;
                ((CategoryBrowser) payload).activity.open(item);
                break;
            }
        }
    }
}
