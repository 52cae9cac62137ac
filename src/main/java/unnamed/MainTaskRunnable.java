/*
 * Bundles many unrelated UI, database, network and player tasks into one Runnable chosen by the
 * kind field. The target, arg and value fields carry that task's inputs, and their types and
 * meaning change with kind. Most UI cases first compare a request token or screen version captured
 * at creation with the owner's current one and silently drop results that have gone stale. The
 * favorites flow spans two kinds: kind 2 queries and filters the database, then posts a kind 3
 * task with the same token to the main handler to update the views.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.VpnService;
import android.system.Os;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The caller must pair each kind with matching target, arg and value types. A mismatch fails with
 * ClassCastException inside run.
 */
public final class MainTaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Any value not matched by cases 0 to 13 falls to the default
     * MenuPresenter branch.
     */
    public final int kind;
    /**
     * The object the task acts on, cast in run to the type its kind requires.
     */
    public final Object target;
    /**
     * Usually a request token, screen version, index or byte offset, depending on kind.
     */
    public final int arg;
    public final Object value;

    /**
     * Always creates a kind 13 task; host is not stored. The recycler is the target, next the
     * requested position and labels the array used to clamp it.
     */
    public MainTaskRunnable(final AlertDialogBuilder host, final RecyclerView recycler, final int next, final String[] labels) {
        this.kind = 13;
        this.target = recycler;
        this.arg = next;
        this.value = labels;
    }

    /**
     * This constructor and the next differ only in parameter order, and both store the kind as
     * given.
     */
    public MainTaskRunnable(final Object target, final int arg, final Object value, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.value = value;
    }

    public MainTaskRunnable(final Object target, final Object value, final int arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                final SearchController controller = (SearchController) target;
                final int token = arg;
                final ArrayList next = (ArrayList) value;
                // Results are dropped if the search UI was hidden or a newer request replaced this
                // one since the task was created.
                if (!controller.shown || token != controller.requestToken) return;
                final boolean hadFocus = controller.resultsView.hasFocus();
                final int pos;
                View focused;
                // Records where focus sat in the results list so it can be restored after the
                // refill. The position falls back to 0 when no holder is found, because the -1
                // default is clamped by Math.max.
                if (hadFocus && (focused = controller.resultsView.getFocusedChild()) != null) {
                    final RecyclerView.ViewHolder holder = controller.resultsView.getChildViewHolder(focused);
                    pos = Math.max(0, holder == null ? -1 : holder.getAbsoluteAdapterPosition());
                } else {
                    pos = 0;
                }
                controller.results.clear();
                controller.results.addAll(next);
                controller.emptyText.setText(controller.results.isEmpty() ? "Nenhum título encontrado." : "");
                controller.emptyText.setVisibility(controller.results.isEmpty() ? View.VISIBLE : View.GONE);
                controller.adapter.notifyDataSetChanged();
                // Focus is moved only if the results list held it, so typing in the search field
                // is not interrupted.
                if (!hadFocus) return;
                if (controller.results.isEmpty()) {
                    controller.searchField.requestFocus();
                } else {
                    // The saved position is clamped to the new list. For example, focus at item 7
                    // with 3 new results lands on index 2.
                    controller.focusResult(Math.min(pos, controller.results.size() - 1));
                }
            }
            case 1 -> {
                final FavoritesPage owner = (FavoritesPage) target;
                final ArrayList<Button> buttons = (ArrayList<Button>) owner.kindButtons;
                // The value field is the array of kind keys, and arg is the index of the chosen
                // button. Buttons are assumed to follow the same order as that array.
                owner.selectedKind = ((String[]) value)[arg];
                for (int i = 0; i < buttons.size(); i++) {
                    buttons.get(i).setBackground(TvUtils.buttonBackground(((MainActivity) owner.activity), i == arg));
                }
                owner.reload();
            }
            case 2 -> {
                final FavoritesPage owner = (FavoritesPage) target;
                final String query = (String) value;
                final int token = arg;
                final ArrayList<FavoriteItem> favorites = new ArrayList<>();
                final AccountState repository = ((MainActivity) owner.activity).repository;
                final SQLiteOpenHelper helper = repository.dbHelper;
                final String session = repository.session;
                final ArrayList<FavoriteItem> stored;
                // The query runs under the helper's monitor so it does not overlap other code that
                // locks the same helper.
                synchronized (helper) {
                    stored = new ArrayList<>();
                    try (Cursor cursor = helper.getReadableDatabase()
                            .rawQuery("SELECT kind,item FROM favorites WHERE session=? ORDER BY kind,id",
                                    new String[]{session})) {
                        while (cursor.moveToNext()) {
                            // A row whose item column is not valid JSON is skipped instead of
                            // aborting the whole list.
                            try {
                                final String itemKind = cursor.getString(0);
                                final String itemJson = cursor.getString(1);
                                stored.add(new FavoriteItem(itemKind, new JSONObject(itemJson)));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                }
                // An empty kind string keeps every kind, otherwise only an exact kind match
                // passes. Hidden and blocked items are removed in every case, and the filtered
                // list is posted as a kind 3 task carrying the same token.
                for (final FavoriteItem item : stored) {
                    if ((query.isEmpty() || query.equals(item.kind))
                            && !((MainActivity) owner.activity).repository.isHidden(item)
                            && !((MainActivity) owner.activity).repository.isBlocked(item)) {
                        favorites.add(item);
                    }
                }
                ((MainActivity) owner.activity).mainHandler.post(new MainTaskRunnable(owner, token, favorites, 3));
            }
            case 3 -> {
                final FavoritesPage owner = (FavoritesPage) target;
                final int token = arg;
                final ArrayList favorites = (ArrayList) value;
                // Skips the update when the page is no longer shown or a newer reload has been
                // requested.
                if (!owner.shown || owner.requestToken != token) return;
                ((TextView) owner.emptyText).setText(favorites.isEmpty() ? "Adicione seus títulos favoritos à Minha lista." : "");
                ((TextView) owner.emptyText).setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
                ((RecyclerView) owner.grid).setAdapter(new FavoritesAdapter(((MainActivity) owner.activity), favorites,
                        TvUtils.isCompact(((MainActivity) owner.activity)) ? 104 : 145));
            }
            case 4 -> {
                final DnsTunnel owner = (DnsTunnel) target;
                final byte[] packet = (byte[]) value;
                // The value field is the raw IPv4 packet from the tunnel and arg is the offset of
                // the UDP payload, so the DNS query starts at arg and the UDP header at arg - 8.
                final byte[] query = Arrays.copyOfRange(packet, arg, packet.length);
                byte[] response;
                try {
                    response = owner.resolver.resolve(owner.server, query);
                } catch (IOException ignored) {
                    // Answer with a SERVFAIL header and no records
                    response = Arrays.copyOf(query, 12);
                    // Arrays.copyOf keeps the query's first bytes, including its ID, so the client
                    // can match the reply, and it zero-pads a query shorter than 12 bytes.
                    response[2] = (byte) 0x81;
                    response[3] = (byte) 0x82;
                    Arrays.fill(response, 4, 12, (byte) 0);
                }
                // Nothing is written after the tunnel stops. Responses longer than 32739 bytes are
                // dropped, which keeps total at most 32767.
                if (owner.stopped || response.length > 32739) return;
                // IPv4 + UDP reply from port 53 back to the querying socket
                final int total = response.length + 28;
                final byte[] out = new byte[total];
                // Sets IP version 4 with a 5-word header, meaning no options; the other zero bytes
                // leave the type of service, identification and fragment fields cleared.
                out[0] = 0x45;
                StringUtils.writeUInt16(out, 2, total);
                // Sets TTL 64 and protocol 17, which is UDP.
                out[8] = 64;
                out[9] = 17;
                // Swaps addresses: the query's destination (bytes 16-19) becomes the source and
                // its source (bytes 12-15) becomes the destination.
                System.arraycopy(packet, 16, out, 12, 4);
                System.arraycopy(packet, 12, out, 16, 4);
                // The source port is 53, and the destination port is the query's UDP source port
                // read from arg - 8.
                StringUtils.writeUInt16(out, 20, 53);
                StringUtils.writeUInt16(out, 22, StringUtils.readUInt16(packet, arg - 8));
                // The UDP length covers its 8-byte header plus the payload. The UDP checksum at
                // bytes 26-27 stays zero, which IPv4 treats as no checksum.
                StringUtils.writeUInt16(out, 24, response.length + 8);
                // The IPv4 header checksum is the ones'-complement sum of the ten 16-bit header
                // words, taken while bytes 10-11 are still zero.
                int sum = 0;
                for (int i = 0; i < 20; i += 2) sum += StringUtils.readUInt16(out, i);
                // Folds carries back into the low 16 bits. For example, 0x1ABCD becomes 0xABCD +
                // 0x1 = 0xABCE.
                while ((sum >>> 16) != 0)
                    sum = (sum & 0xFFFF) + (sum >>> 16);
                StringUtils.writeUInt16(out, 10, ~sum);
                System.arraycopy(response, 0, out, 28, response.length);
                try {
                    Os.write(owner.tunnel.getFileDescriptor(), out, 0, total);
                } catch (Exception ignored) {
                }
            }
            case 5 -> {
                final AlertDialogBuilder owner = (AlertDialogBuilder) target;
                final MainActivity activity = (MainActivity) value;
                final int period = arg;
                // The dialog is dismissed before the consent flow so it does not stay over the
                // system VPN prompt.
                owner.dialog.dismiss();
                try {
                    final Intent grant = VpnService.prepare(activity);
                    // A null result from VpnService.prepare means consent was already granted, so
                    // the tunnel starts at once.
                    if (grant == null) {
                        TvUtils.startDnsTunnel(activity, period);
                    } else {
                        // The request code 4310 + period carries the chosen period through the
                        // consent screen. For example, period 2 uses code 4312.
                        activity.startActivityForResult(grant, 4310 + period);
                    }
                } catch (RuntimeException ignored) {
                    AlertDialogBuilder.show(activity, "Túnel DNS", "O Android não conseguiu abrir a autorização da VPN.");
                }
            }
            case 6 -> {
                final CopyOnWriteArraySet<ListenerHolder> listeners = (CopyOnWriteArraySet<ListenerHolder>) target;
                final int eventId = arg;
                final ListenerSet.Event consumer = (ListenerSet.Event) value;
                // Released listeners are skipped. For the others, eventId is forwarded unless it
                // is -1, pending is set true and the listener goes to the consumer. Iterating a
                // CopyOnWriteArraySet tolerates concurrent changes to the set.
                for (final ListenerHolder listener : listeners) {
                    if (!listener.released) {
                        if (eventId != -1) {
                            listener.flags.add(eventId);
                        }
                        listener.pending = true;
                        consumer.invoke(listener.listener);
                    }
                }
            }
            case 7 -> {
                final MainActivity owner = (MainActivity) target;
                final int version = arg;
                final MessageCallback fallback = (MessageCallback) value;
                // The message is shown only while the activity is live, not paused for stop, and
                // still on the screen version that started the load.
                if (!owner.isFinishing() && !owner.pausedForStop && owner.screenVersion == version) fallback.accept("Memória insuficiente para carregar o catálogo. Feche outros aplicativos e tente novamente.");
            }
            case 8 -> {
                final MainActivity owner = (MainActivity) target;
                final int version = arg;
                // Same staleness guard as kind 7, without the isFinishing check.
                if (!owner.pausedForStop && owner.screenVersion == version)
                    owner.showAuthError((String) value);
            }
            case 9 -> {
                final MainActivity owner = (MainActivity) target;
                final int version = arg;
                final JSONObject data = (JSONObject) value;
                // The status reply is ignored while an activation is already running, so two
                // activations cannot overlap.
                if (!owner.pausedForStop && owner.screenVersion == version && !owner.activationInProgress) {
                    // An inactive account shows the error only for a logged-in user, and is not
                    // repeated when the account screen already shows its error view.
                    if (!data.optBoolean("active")) {
                        if (owner.repository.loggedIn
                                && (!owner.currentScreen.equals("account")
                                || owner.rootLayout.findViewWithTag("account-error") == null))
                            owner.showAuthError("Conta desativada. Fale com o suporte.");
                    } else if (owner.currentScreen.equals("login")
                            || data.optInt("revision") != owner.repository.revision) {
                        // An active account is applied only from the login screen or when the
                        // server revision differs from the stored one. The root layout is then
                        // replaced with a sync overlay before the activation task is submitted.
                        owner.switchScreen("sync", false);
                        owner.rootLayout.removeAllViews();
                        final LoginOverlay overlay =
                                new LoginOverlay(owner);
                        owner.rootLayout.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
                        overlay.progressBar.setProgress(1);
                        overlay.setStatus("Ativação recebida.", "Preparando o catálogo deste aparelho.");
                        final OverlayTask done = new OverlayTask(owner, overlay, 2);
                        owner.submitTask(new ActivationTask(1, owner, data, done),
                                new MainActivityCallback(owner, 1),
                                new MainActivityCallback(owner, 2));
                    }
                }
            }
            case 10 -> {
                final MusicViewFactory owner = (MusicViewFactory) target;
                final int position = arg;
                final Track item = (Track) value;
                final MusicPanel panel = owner.panel;
                // In the queue section, position indexes the play order, which maps to an index
                // into the tracks list. Out-of-range positions do nothing.
                if (panel.section.equals("queue")) {
                    final PlaybackQueue playbackQueue = panel.queue;
                    if (position >= 0 && position < playbackQueue.order.size()) {
                        final int trackIndex = playbackQueue.order.get(position);
                        final Track track = playbackQueue.items.get(trackIndex);
                        panel.dialog = new AlertDialog.Builder(panel.activity)
                                .setTitle(track.title)
                                .setItems(new String[]{"Reproduzir", "Mover para cima", "Mover para baixo",
                                                "Remover da fila", "Mais opções"},
                                        new QueueItemMenuListener(trackIndex, track, panel))
                                .setNegativeButton("Fechar", null)
                                .create();
                        panel.dialog.show();
                    }
                } else {
                    // Outside the queue section the clicked item itself is used for the track
                    // menu.
                    panel.showTrackMenu(item);
                }
            }
            case 11 -> {
                final VideoPlayerScreen owner = (VideoPlayerScreen) target;
                final int version = arg;
                final StreamSource source = (StreamSource) value;
                // Player setup is abandoned if the screen was released or a newer play request
                // replaced this one.
                if (owner.released || owner.playToken != version) return;
                final MainActivity activity = owner.activity;
                final DefaultTrackSelector selector = new DefaultTrackSelector(activity);
                final TrackSelectionParameters.Builder parameters = selector.getParameters().buildUpon();
                parameters.setPreferredVideoMimeTypes("video/avc");
                parameters.setMaxVideoSize(1920, 1080);
                parameters.setMaxVideoFrameRate(30);
                selector.setParameters(parameters.build());
                final RendererFactory renderers = new RendererFactory(activity);
                renderers.enableExtensions = true;
                final ExoPlayer.Builder builder = new ExoPlayer.Builder(activity, renderers);
                builder.setTrackSelector(selector);
                builder.setSeekBackIncrementMs(10000L);
                builder.setSeekForwardIncrementMs(10000L);
                owner.player = builder.build();
                owner.player.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true);
                final ExoPlayer player = owner.player;
                if (!player.isReleased()) {
                    player.setHandleAudioBecomingNoisy(true);
                }
                owner.playerView.setPlayer(owner.player);
                owner.playerBinding = new PlayerBinding(activity, owner.player);
                final OkHttpDataSource.Factory upstream = new OkHttpDataSource.Factory(ResourceLoader.client);
                upstream.setUserAgent("Mozilla/5.0 VortexTV");
                final MediaSource media;
                // An HLS URL takes priority. Otherwise the video URL is used, paired with a second
                // source for audioUrl when one is given.
                if (source.hlsUrl != null) {
                    media = new HlsMediaSource.Factory(upstream)
                            .createMediaSource(MediaItem.fromUri(source.hlsUrl));
                } else {
                    final MediaSource videoSource = new ProgressiveMediaSource.Factory(upstream, new DefaultExtractorsFactory())
                            .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(6)).createMediaSource(MediaItem.fromUri(source.videoUrl));
                    if (source.audioUrl != null) {
                        final MediaItem audioItem = MediaItem.fromUri(source.audioUrl);
                        media = new MergingMediaSource(videoSource, new ProgressiveMediaSource.Factory(
                                upstream,
                                new DefaultExtractorsFactory())
                                .setDrmSessionManagerProvider(new DefaultDrmSessionManagerProvider())
                                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(6)).createMediaSource(audioItem));
                    } else {
                        media = videoSource;
                    }
                }
                owner.player.addListener(new PlaybackListener(owner, version));
                final List list = Collections.singletonList(media);
                player.setMediaSources(list, true);
                // Seeking happens only for a positive saved position, so a fresh title starts from
                // the beginning.
                if (owner.resumePositionMs > 0L) owner.player.seekTo(owner.resumePositionMs);
                owner.player.prepare();
                owner.player.play();
            }
            case 12 -> {
                final TrackListPopup owner = (TrackListPopup) target;
                final Tracks.Group group = (Tracks.Group) value;
                final int track = arg;
                owner.dismiss();
                final Player player = owner.player;
                final TrackSelectionParameters.Builder parameters = player.getTrackSelectionParameters().buildUpon();
                parameters.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), track));
                player.setTrackSelectionParameters(parameters.build());
            }
            case 13 -> {
                final RecyclerView recycler = (RecyclerView) target;
                // Clamps arg into the labels range. For example, 9 with 5 labels becomes 4 and -3
                // becomes 0, and an empty array also gives 0.
                final int position = Math.max(0, Math.min(arg, ((String[]) value).length - 1));
                recycler.scrollToPosition(position);
                recycler.post(new ScrollRunnable(recycler, position, 10));
            }
            // Applies only while the presenter is shown and the token is current; it then clears
            // the h and j flags on the given df1.
            default -> {
                final MenuPresenter controller = (MenuPresenter) target;
                final int token = arg;
                final df1 active = (df1) value;
                if (controller.shown && token == controller.requestToken) {
                    active.h = false;
                    active.j = false;
                }
            }
        }
    }
}
