/*
 * Robolectric tests of live and on-demand playback driven through the main activity's views
 * against a local HTTP server. start() swaps the shared ResourceLoader client for a copy whose
 * interceptor logs each request's path and User-Agent into requests, and stop() restores the saved
 * client and releases any player, so the log holds only this test's traffic. play() opens a
 * section, taps each tag in turn once it appears, and waits until the activity has built its
 * ExoPlayer. view() looks up by tag and falls back to visible text, so buttons can be pressed by
 * their labels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsManifest;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private HttpServer stub;
    private MainActivity activity;
    private AccountState repository;
    private OkHttpClient client;
    /** What the player asked the stand-in, with its user agent. */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        stub = TestSession.startStub();
        activity = TestSession.launch();
        repository = TestSession.seed(stub);
        // Kept to be put back in stop(), since the client is static and shared by later tests.
        client = ResourceLoader.client;
        // The interceptor runs on OkHttp threads while the test reads the list, hence the
        // copy-on-write list; each entry is the encoded path, a space, then the User-Agent header.
        ResourceLoader.client = client.newBuilder().addInterceptor(chain -> {
            requests.add(chain.request().url().encodedPath() + " " + chain.request().header("User-Agent"));
            return chain.proceed(chain.request());
        }).build();
    }

    @After
    public void stop() {
        // Null when no test step built a player, as in the refused-play test.
        if (activity.videoPlayer != null) {
            activity.videoPlayer.release();
        }
        ResourceLoader.client = client;
        stub.stop(0);
    }

    @Test
    public void liveChannelBuildsAnHlsSourceAndPreparesAtTheChosenQuality() throws Exception {
        // Quality 2 is written before the channel is opened so the player is built with it.
        repository.prefs.edit().putInt("video_quality", 2).apply();
        ExoPlayer player = play(10, "item-101", "live-play");
        assertEquals("live", activity.currentScreen);
        assertEquals("Canal Notícias", text("player-title"));
        // Polls until the live source has loaded its HLS playlist, proving an HLS source was
        // built.
        TestSession.waitFor(() -> player.getCurrentManifest() instanceof HlsManifest);
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
        // The channel's playlist path must have been fetched with the expected user agent.
        assertTrue(requests.contains("/live/cliente/senha123/101.m3u8 Mozilla/5.0 VortexTV"));
        // 720p (video_quality 2) caps the video.
        assertEquals(720, player.getTrackSelectionParameters().maxVideoHeight);
    }

    @Test
    public void itemWithSeparateAudioBuildsAMergedSource() throws Exception {
        ExoPlayer player = play(7, "category-11", "item-202", "details-play");
        assertEquals("player", activity.currentScreen);
        assertEquals("Noite no Porto", text("player-title"));
        // Two requests cover the separate video and audio files of the item.
        TestSession.waitFor(() -> requests.size() >= 2);
        // One media item whose video and audio files both load.
        assertEquals(1, player.getMediaItemCount());
        assertTrue(requests.contains("/movie/cliente/senha123/202.mp4 Mozilla/5.0 VortexTV"));
        assertTrue(requests.contains("/movie/cliente/senha123/202.m4a Mozilla/5.0 VortexTV"));
        // Both files prepare: the player gets ready (or plays to the end) with no error.
        TestSession.waitFor(() -> {
            idle();
            return player.getPlayerError() != null || player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_ENDED;
        });
        assertNull(player.getPlayerError());
        // Back leaves the player screen and releases it.
        activity.onBackPressed();
        // Back must release the player object, not just leave the screen.
        assertTrue(activity.videoPlayer.released);
        assertNotEquals("player", activity.currentScreen);
    }

    @Test
    public void previousAndNextMoveThroughTheChannelsOfTheCategory() throws Exception {
        play(10, "item-101", "live-play");
        // Kept to check that a channel change builds a new ExoPlayer instead of reusing this one.
        ExoPlayer first = activity.videoPlayer.player;
        view("Próximo").performClick();
        idle();
        assertEquals("Canal Filmes", text("player-title"));
        // Next moves to the following channel of the category, id 103.
        assertEquals("103", ((MediaItem) activity.currentItem).id);
        assertNotSame(first, activity.videoPlayer.player);
        view("Anterior").performClick();
        idle();
        assertEquals("Canal Notícias", text("player-title"));
        // The first channel has none before it.
        view("Anterior").performClick();
        idle();
        // Previous on the first channel keeps id 101 playing.
        assertEquals("101", ((MediaItem) activity.currentItem).id);
    }

    @Test
    public void nextAndPreviousEpisodeFollowTheSeriesAcrossSeasons() throws Exception {
        // Section 8 with episode-4 starts episode 3014 of the series.
        play(8, "item-301", "episode-4");
        assertEquals("Cidade Alta · Chuva", text("player-title"));
        view("Próximo").performClick();
        idle();
        assertEquals("Cidade Alta · O Retorno", text("player-title"));
        // The next episode's file must actually be requested, not only its title shown.
        TestSession.waitFor(() -> requests.contains("/series/cliente/senha123/3020.mp4 Mozilla/5.0 VortexTV"));
        view("Anterior").performClick();
        idle();
        assertEquals("3014", ((MediaItem) activity.currentItem).id);
    }

    @Test
    public void relatedChannelPlaysInTheLiveScreen() throws Exception {
        play(10, "item-101", "live-play");
        view("live-related").performClick();
        // The related list loads off the main thread; three items mark it complete.
        TestSession.waitFor(() -> activity.contentAdapter.getItemCount() == 3);
        idle();
        view("item-104").performClick();
        idle();
        assertNull(activity.rootLayout.findViewWithTag("related-panel"));
        assertEquals("live", activity.currentScreen);
        assertEquals("Canal Notícias HD", text("player-title"));
        // The player view must be attached inside the player container again after leaving the
        // related panel.
        assertTrue(activity.playerContainer.indexOfChild(activity.videoPlayer.playerView) >= 0);
    }

    @Test
    public void playingIsRefusedWhileTheCatalogRefreshes() throws Exception {
        // Navigated by hand instead of through play(), which would wait for a player that is never
        // built.
        new MainActivityDispatcher(activity, 10).run();
        waitForView("item-101");
        view("item-101").performClick();
        // Set after choosing the item and before pressing play, so only the play step sees the
        // refresh.
        repository.catalogRefreshing = true;
        view("live-play").performClick();
        assertEquals("Aguarde a atualização do catálogo e tente novamente.", ShadowToast.getTextOfLatestToast());
        // No player was created for the refused request.
        assertNull(activity.videoPlayer);
    }

    @Test
    public void trackChoicesSetOverridesAndCloseTheList() throws Exception {
        ExoPlayer player = play(10, "item-101", "live-play");
        // The audio and subtitle lists need the text tracks known before they can offer them.
        TestSession.waitFor(() -> player.getCurrentTracks().containsType(C.TRACK_TYPE_TEXT));
        PlayerBinding controls = activity.videoPlayer.playerBinding;

        view("Áudio").performClick();
        assertTrue(controls.dialog.isShowing());
        // Track rows are tagged track- plus the label shown.
        controls.dialog.getContentView().findViewWithTag("track-English").performClick();
        assertFalse(controls.dialog.isShowing());
        assertEquals("Áudio: English", controls.audioButton.getText().toString());
        assertEquals("en", override(player, C.TRACK_TYPE_AUDIO).getFormat(0).language);

        view("Legendas").performClick();
        controls.dialog.getContentView().findViewWithTag("track-Português").performClick();
        assertFalse(controls.dialog.isShowing());
        assertEquals("pt", override(player, C.TRACK_TYPE_TEXT).getFormat(0).language);
    }

    /**
     * Returns the group of the first override of the given track type; with none, fails the test
     * with an AssertionError.
     */
    private static androidx.media3.common.TrackGroup override(ExoPlayer player, int type) {
        for (TrackSelectionOverride override : player.getTrackSelectionParameters().overrides.values()) {
            if (override.getType() == type) {
                return override.mediaTrackGroup;
            }
        }
        throw new AssertionError("no override of type " + type);
    }

    /** Opens a section and presses the views of the taps in turn; the player once built. */
    private ExoPlayer play(int section, String... taps) throws Exception {
        new MainActivityDispatcher(activity, section).run();
        for (String tap : taps) {
            waitForView(tap);
            view(tap).performClick();
        }
        // Waits on both the wrapper and its ExoPlayer, since the wrapper can exist before the
        // player is built.
        TestSession.waitFor(() -> activity.videoPlayer != null && activity.videoPlayer.player != null);
        return activity.videoPlayer.player;
    }

    private void waitForView(String tag) throws InterruptedException {
        TestSession.waitFor(() -> {
            idle();
            return activity.rootLayout.findViewWithTag(tag) != null;
        });
    }

    private static void idle() {
        // Advances the main looper by 50 ms of virtual time, running tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View view(String tagOrText) {
        View view = activity.rootLayout.findViewWithTag(tagOrText);
        if (view == null) {
            ArrayList<View> found = new ArrayList<>();
            // When no tag matches, the first view found with the text is used.
            activity.rootLayout.findViewsWithText(found, tagOrText, View.FIND_VIEWS_WITH_TEXT);
            view = found.isEmpty() ? null : found.get(0);
        }
        if (view == null) {
            throw new AssertionError("no view " + tagOrText);
        }
        return view;
    }

    private String text(String tag) {
        return ((TextView) view(tag)).getText().toString();
    }
}
