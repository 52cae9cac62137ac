/*
 * Drives media-playback helpers under Robolectric against real media3 types. It covers an event
 * dispatcher that queues, flushes and reports iteration-finished flags per listener, a
 * track-selection wrapper, a Loader callback, a renderers factory, and a wakeup-aware audio
 * renderer fed by an AudioTrack stream callback. Numbered TaskRunnable and DispatchTask modes
 * route one payload each to a player view, a surface listener, video or media-source listeners,
 * analytics listeners or track ranking. Every test writes to the shared log, and callbacks posted
 * to the main looper appear there only after the looper is idled.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.view.Surface;
import android.widget.ImageView;

import androidx.media3.common.*;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.source.*;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.ui.PlayerView;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 6 and 8-11 of the media-library files. */
@RunWith(RobolectricTestRunner.class)
public class MediaLibPlayerTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Record of calls in arrival order; JUnit makes a new instance for each test, so each test
     * starts with an empty list.
     */
    final List<String> log = new ArrayList<>();

    @Test
    public void listenerSetDeliversInOrderThenIterationFinished() {
        EventDispatcher[] holder = new EventDispatcher[1];
        // The third argument is the iteration-finished callback: it logs the listener and whether
        // flags 1 and 2 were collected for it.
        EventDispatcher dispatcher = new EventDispatcher(Looper.getMainLooper(), Clock.DEFAULT,
                (listener, flags) -> log.add(listener + " done " + flags.contains(1) + flags.contains(2)));
        // The holder lets the listener lambda below reach the dispatcher to send a nested event.
        holder[0] = dispatcher;
        dispatcher.add("a");
        dispatcher.add("b");
        dispatcher.queueEvent(1, listener -> {
            log.add(listener + "1");
            // Sent from inside a listener: runs after event 1 has reached every listener.
            if (listener.equals("a")) holder[0].sendEvent(2, other -> log.add(other + "2"));
        });
        // Event 1 reaches a and b before the nested event 2 sent from a runs, which gives a1, b1,
        // a2, b2 rather than a1, a2, b1.
        dispatcher.flushEvents();
        assertEquals(Arrays.asList("a1", "b1", "a2", "b2"), log);
        // The iteration-finished reports are posted, so they show up only after idling: one per
        // listener, each with both flags set.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a done truetrue", "b done truetrue"), log.subList(4, 6));
        dispatcher.queueEvent(1, listener -> log.add(listener + "again"));
        // The second flush adds aagain and bagain at indices 6 and 7 without idling, so removing a
        // reports its pending flags at once, landing at index 8 with flag 1 set and flag 2 not.
        dispatcher.flushEvents();
        dispatcher.remove("a");
        assertEquals("a done truefalse", log.get(8));
    }

    @Test
    public void trackSelectionWrapperAndLoadCallbacksWork() throws Exception {
        TrackGroup own = new TrackGroup("own", new Format.Builder().setId("x").build(), new Format.Builder().setId("y").build());
        // The proxy logs each method name it receives and answers int methods with 1, boolean
        // methods with true, and all others with null.
        ExoTrackSelection delegate = (ExoTrackSelection) Proxy.newProxyInstance(ExoTrackSelection.class.getClassLoader(), new Class[] {ExoTrackSelection.class}, (proxy, method, args) -> {
            log.add(method.getName());
            return method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? (Object) true : null;
        });
        TrackSelectionWrapper wrapper = new TrackSelectionWrapper(delegate, own);
        // getTrackGroup answers from the wrapper's own group without calling the delegate;
        // getFormat(0) asks the delegate for getIndexInTrackGroup, gets 1 and so returns format y.
        assertSame(own, wrapper.getTrackGroup());
        assertEquals("y", wrapper.getFormat(0).id);
        // onPlaybackSpeed is forwarded to the delegate, making it the second logged call.
        wrapper.onPlaybackSpeed(2f);
        assertEquals(Arrays.asList("getIndexInTrackGroup", "onPlaybackSpeed"), log);

        Loader loader = new Loader("media-lib");
        LoadEventListener callback = new LoadEventListener() {
            public void onLoadCanceled(Loader.Loadable l, long a, long b, boolean released) {}

            public void onLoadCompleted(Loader.Loadable l, long a, long b) {
                log.add("completed");
            }

            public Loader.LoadErrorAction onLoadError(Loader.Loadable l, long a, long b, IOException e, int count) {
                // DONT_RETRY ends the load at its first error instead of retrying.
                return Loader.DONT_RETRY;
            }
        };
        // The loadable does nothing, so the load completes right away and only the callback's
        // delivery needs waiting for.
        loader.startLoading(new Loader.Loadable() {
            public void cancelLoad() {}

            public void load() {}
        }, callback, 0);
        // The Loader delivers its callback on the main looper, so the loop idles it in 10 ms
        // steps; the 5 s wall-clock limit stops a callback that never arrives from hanging the
        // test.
        for (long end = System.currentTimeMillis() + 5000; !log.contains("completed") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // release stops the loader's thread before the result is checked.
        loader.release();
        assertTrue(log.contains("completed"));
    }

    @Test
    public void renderersFactoryBuildsThePlayersRenderers() throws Exception {
        RendererFactory factory = new RendererFactory(context);
        // With extensions enabled, the built player still reports its renderers in the order
        // video, audio, text, metadata, camera motion, image.
        factory.enableExtensions = true;
        ExoPlayer player = new ExoPlayer.Builder(context, factory).build();
        int[] types = new int[player.getRendererCount()];
        for (int i = 0; i < types.length; i++) types[i] = player.getRendererType(i);
        player.release();
        assertArrayEquals(new int[] {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT,
                C.TRACK_TYPE_METADATA, C.TRACK_TYPE_CAMERA_MOTION, C.TRACK_TYPE_IMAGE}, types);

        AudioFormat format = new AudioFormat.Builder().setSampleRate(44100)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build();
        // Two tracks with the same format let the stream callback tell the sink's current track
        // from one that has been replaced.
        AudioTrack current = new AudioTrack.Builder().setAudioFormat(format).setBufferSizeInBytes(4096).build();
        AudioTrack replaced = new AudioTrack.Builder().setAudioFormat(format).setBufferSizeInBytes(4096).build();
        WakeupAudioRenderer renderer = new WakeupAudioRenderer(context, new DefaultMediaCodecAdapterFactory(context), false, null, null,
                new DefaultAudioSink.Builder(context).build());
        // MSG_SET_WAKEUP_LISTENER hands the renderer a listener that logs each wakeup.
        renderer.handleMessage(Renderer.MSG_SET_WAKEUP_LISTENER, new Renderer.WakeupListener() {
            public void onSleep() {}

            public void onWakeup() { log.add("wakeup"); }
        });
        AudioSinkState sink = new AudioSinkState();
        sink.audioTrack = current;
        sink.listener = new AudioSinkListener(renderer);
        sink.playing = true;
        AudioStreamCallback callback = new AudioStreamCallback(new StreamEventRegistration(sink));
        // A data request for a track other than sink.audioTrack is ignored, so nothing is logged.
        callback.onDataRequest(replaced, 100);
        assertEquals(List.of(), log);
        // Three callbacks on the current track yield exactly two wakeups, and presentation-ended
        // also sets handledOffloadOnPresentationEnded on the sink.
        callback.onDataRequest(current, 100);
        callback.onTearDown(current);
        callback.onPresentationEnded(current);
        assertEquals(List.of("wakeup", "wakeup"), log);
        assertTrue(sink.handledOffloadOnPresentationEnded);

        // The thread name joins a fixed prefix, a mode label (0 the async adapter, 1 the queueing
        // thread) and the track type name.
        assertEquals("ExoPlayer:MediaCodecAsyncAdapter:Video", ((HandlerThread) new HandlerThreadFactory(C.TRACK_TYPE_VIDEO, 0).get()).getName());
        assertEquals("ExoPlayer:MediaCodecQueueingThread:Audio", ((HandlerThread) new HandlerThreadFactory(C.TRACK_TYPE_AUDIO, 1).get()).getName());
    }

    @Test
    public void playerCallbacksReachTheirListeners() {
        PlayerView view = new PlayerView(context);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // TaskRunnable mode 1 puts the bitmap into the view's exo_image ImageView, so it ends up
        // with a drawable.
        new TaskRunnable(view, bitmap, 1).run();
        assertNotNull(((ImageView) view.findViewById(androidx.media3.ui.R.id.exo_image)).getDrawable());

        SphericalSurfaceState glView = new SphericalSurfaceState();
        Surface[] created = new Surface[1];
        glView.videoSurfaceListeners.add(new androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView.VideoSurfaceListener() {
            public void onVideoSurfaceCreated(Surface surface) { created[0] = surface; }

            public void onVideoSurfaceDestroyed(Surface surface) {}
        });
        SurfaceTexture texture = new SurfaceTexture(0);
        // Mode 15 builds glView.surface from the SurfaceTexture and hands that same Surface to
        // every registered VideoSurfaceListener.
        new TaskRunnable(glView, texture, 15).run();
        assertSame(created[0], glView.surface);

        VideoEventDispatcher videoEvents = new VideoEventDispatcher();
        videoEvents.listener = new VideoRendererEventListener() {
            public void onVideoSizeChanged(VideoSize size) { log.add("size " + size.width); }

            public void onVideoCodecError(Exception e) { log.add("error " + e.getMessage()); }

            public void onVideoDecoderReleased(String name) { log.add("released " + name); }
        };
        // Modes 18, 19 and 20 forward a VideoSize, an exception and a decoder name to the matching
        // listener method, and the log keeps that order.
        new TaskRunnable(videoEvents, new VideoSize(640, 360), 18).run();
        new TaskRunnable(videoEvents, new IllegalStateException("codec"), 19).run();
        new TaskRunnable(videoEvents, "avc", 20).run();
        assertEquals(List.of("size 640", "error codec", "released avc"), log);

        MediaLoadData data = new MediaLoadData(C.DATA_TYPE_MEDIA);
        MediaSourceEventListener.EventDispatcher sourceEvents = new MediaSourceEventListener.EventDispatcher();
        MediaLoadData[] received = new MediaLoadData[3];
        // DispatchTask mode 5 calls onDownstreamFormatChanged on a media-source listener with the
        // given load data.
        new DispatchTask(5, null, sourceEvents, data).accept(new MediaSourceEventListener() {
            public void onDownstreamFormatChanged(int window, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId id, MediaLoadData d) { received[0] = d; }
        });
        AnalyticsListener.EventTime time = new AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0);
        AnalyticsCollector collector = new AnalyticsCollector();
        // The collector maps event flag 3 to this EventTime, which has empty timelines and zero
        // positions.
        collector.eventTimes.put(3, time);
        AnalyticsListener.Events[] events = new AnalyticsListener.Events[1];
        AnalyticsListener analytics = new AnalyticsListener() {
            public void onDownstreamFormatChanged(EventTime t, MediaLoadData d) { received[1] = d; }

            public void onUpstreamDiscarded(EventTime t, MediaLoadData d) { received[2] = d; }

            public void onEvents(androidx.media3.common.Player player, Events e) { events[0] = e; }
        };
        // Mode 1 calls onDownstreamFormatChanged and mode 2 calls onUpstreamDiscarded, both with
        // the given EventTime and data.
        new DispatchTask(1, null, time, data).invoke(analytics);
        new DispatchTask(2, null, time, data).invoke(analytics);
        // Mode 0 builds an Events object from the flag set and the collector's eventTimes map, so
        // getEventTime(3) returns the stored time.
        new DispatchTask(0, null, collector, null).invoke(analytics, new androidx.media3.common.FlagSet.Builder().add(3).build());
        assertArrayEquals(new MediaLoadData[] {data, data, data}, received);
        assertSame(time, events[0].getEventTime(3));

        // Mode 3: in a 1920x1080 viewport, 4K is outside the size constraints.
        TrackGroup videos = new TrackGroup(size(1280, 720), size(1920, 1080), size(3840, 2160));
        DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.Parameters.Builder(context)
                .setViewportSize(1920, 1080, false).build();
        // Mode 3 ranks each video track using the support flags and the array {0}; entry 1 (1080p)
        // fits the constraints while entry 2 does not.
        List candidates = new DispatchTask(3, null, parameters, new int[] {0}).createTracks(0, videos, new int[] {C.FORMAT_HANDLED, C.FORMAT_HANDLED, C.FORMAT_HANDLED});
        assertTrue(((VideoTrackRank) candidates.get(1)).withinMaxConstraints);
        assertFalse(((VideoTrackRank) candidates.get(2)).withinMaxConstraints);
        // Comparator 8 ranks 1080p above 4K, comparator 9 ranks 1080p above 720p, and comparator 6
        // ranks the list of the first two above the list holding only 4K.
        assertTrue(new KindComparator(8).compare(candidates.get(1), candidates.get(2)) > 0);
        assertTrue(new KindComparator(9).compare(candidates.get(1), candidates.get(0)) > 0);
        assertTrue(new KindComparator(6).compare(candidates.subList(0, 2), candidates.subList(2, 3)) > 0);
        TrackGroup texts = new TrackGroup(new Format.Builder().setLanguage("pt").build(),
                new Format.Builder().setLanguage("en").setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build());
        // Mode 4 ranks the text tracks with "pt" as its argument; comparator 7 still ranks the
        // default-flagged en track above the pt track.
        List subtitles = new DispatchTask(4, null, parameters, "pt").createTracks(0, texts, new int[] {C.FORMAT_HANDLED, C.FORMAT_HANDLED});
        assertTrue(new KindComparator(7).compare(List.of(subtitles.get(1)), List.of(subtitles.get(0))) > 0);
    }

    /**
     * Builds a Format with only width and height set, which is all the viewport checks read.
     */
    static Format size(int width, int height) {
        return new Format.Builder().setWidth(width).setHeight(height).build();
    }
}
