/*
 * Plays a full-screen intro video over the activity's root layout and then hands off to the
 * activity's startup route. playIntro builds the view, a small-buffer player, a delayed
 * timeoutTask and, for bundled clips, a logo overlay. finishIntro ends the run once and tears
 * everything down through releasePlayer. The finished flag, the activity's pausedForStop flag and
 * isFinishing guard every entry point, so calls after the end or while stopping do nothing.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class IntroVideoController {
    public final MainActivity activity;
    /**
     * Both tasks go through the activity's main handler, and releasePlayer removes any pending
     * posts of them before each new run.
     */
    public final HideLogoRunnable hideLogoTask = new HideLogoRunnable(this, 3);
    public final TimeoutRunnable timeoutTask = new TimeoutRunnable(this, 0);
    /**
     * Set by finishIntro and cleared by nothing here, so once it is set every entry point returns
     * at once.
     */
    public boolean finished;
    public String introUri;
    public LogoView logoView;
    public ExoPlayer player;
    public PlayerView playerView;

    public IntroVideoController(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Order matters: pending tasks are cancelled first, and the view is detached from the player
     * before it is removed. The field is cleared before release, so nothing reached during release
     * sees a dying player. Every step checks for null, so calling this with nothing set up only
     * removes callbacks.
     */
    public final void releasePlayer() {
        activity.mainHandler.removeCallbacks(timeoutTask);
        activity.mainHandler.removeCallbacks(hideLogoTask);
        if (logoView != null) {
            if (logoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) logoView.getParent()).removeView(logoView);
            }
            logoView = null;
        }
        ExoPlayer old = player;
        player = null;
        if (playerView != null) {
            playerView.setPlayer(null);
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            playerView = null;
        }
        if (old != null) {
            old.release();
        }
    }

    public static String introUrl(boolean hVideo) {
        StringBuilder sb = new StringBuilder();
        sb.append("asset:///intro_");
        sb.append(hVideo ? "horizontal" : "vertical");
        sb.append(".mp4");
        return sb.toString();
    }

    /**
     * Plays the bundled clip only when introUri holds a non-asset URL, horizontal off TV and
     * vertical on TV; a null or asset introUri goes straight to finishIntro.
     */
    public final void showIntro() {
        if (finished || activity.pausedForStop || activity.isFinishing()) {
            return;
        }
        String fallbackVideo = "";
        boolean videoIsHorizontal = !TvUtils.isTvDevice(activity);
        String currentUri = introUri;
        if (currentUri == null || currentUri.startsWith("asset:///")) {
            fallbackVideo = "";
        } else {
            fallbackVideo = introUrl(videoIsHorizontal);
        }
        if (!fallbackVideo.isEmpty()) {
            Log.i("VortexIntro", "Using bundled offline intro");
            playIntro(fallbackVideo);
        } else {
            finishIntro();
        }
    }

    public final void finishIntro() {
        if (finished || activity.isFinishing()) {
            return;
        }
        // Set before teardown so re-entrant calls return early; when the activity is stopped, the
        // intro is still marked done but startupRoute is not called here.
        finished = true;
        releasePlayer();
        if (!activity.pausedForStop) {
            activity.startupRoute();
        }
    }

    public final void playIntro(String url) {
        if (finished || activity.pausedForStop || activity.isFinishing()) {
            return;
        }
        releasePlayer();
        introUri = url;
        // Asset URIs get a 15000 ms delay and other URLs get 8000 ms.
        activity.mainHandler.postDelayed(timeoutTask, url.startsWith("asset:///") ? 15000L : 8000L);
        playerView = new PlayerView(activity);
        playerView.setTag("opening-video");
        playerView.setUseController(false);
        playerView.setShowBuffering(0);
        playerView.setKeepScreenOn(true);
        playerView.setResizeMode(4);
        playerView.setFocusable(false);
        // MATCH_PARENT both ways with Gravity.CENTER, so the video covers the root layout.
        activity.rootLayout.addView(playerView, new FrameLayout.LayoutParams(-1, -1, 17));
        ExoPlayer.Builder b = new ExoPlayer.Builder(activity);
        RendererFactory rFactory = new RendererFactory(activity);
        rFactory.enableExtensions = true;
        b.setRenderersFactory(rFactory);
        // setBufferDurationsMs checks each buffer value against another (the first two against 0)
        // and sets them: 5000 ms min, 15000 ms max, 1500 ms to start and
        // 3000 ms after a rebuffer.
        b.setLoadControl(new DefaultLoadControl.Builder().setBufferDurationsMs(5000, 15000, 1500, 3000).build());
        ExoPlayer exoPlayer = b.build();
        player = exoPlayer;
        playerView.setPlayer(exoPlayer);
        // Only the two bundled clips get the logo, which is added invisible at 1x1. The positioner
        // runs once via post and again on each layout change of the player view, and hideLogoTask
        // runs right away.
        if (url.equals(introUrl(true)) || url.equals(introUrl(false))) {
            logoView = new LogoView(activity, 0);
            logoView.setTag("intro-panel-logo");
            logoView.setAlpha(0.0f);
            activity.rootLayout.addView(logoView, new FrameLayout.LayoutParams(1, 1, 17));
            LogoPositioner positioner = new LogoPositioner(url.equals(introUrl(true)), activity.rootLayout, logoView);
            logoView.post(positioner);
            playerView.addOnLayoutChangeListener(new LogoLayoutListener(positioner, 0));
            hideLogoTask.run();
        }
        exoPlayer.addAnalyticsListener(new PlaybackListener(3));
        exoPlayer.addListener(new PlayerListener());
        PlayerEventListener eventListener = new PlayerEventListener(this, exoPlayer);
        exoPlayer.addAnalyticsListener(eventListener);
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        exoPlayer.prepare();
        exoPlayer.play();
    }
}
