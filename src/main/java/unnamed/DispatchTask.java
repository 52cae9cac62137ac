/*
 * Bundles a mode code with two captured objects so that one class can serve as many unrelated
 * callbacks. These include player load-event and analytics dispatch, track-candidate factories for
 * a renderer's track group, an HTTP request interceptor, background search and account jobs, UI
 * result handlers and a Rhino context action. Each interface method casts target and payload to
 * the types its branch expects, so mode, target and payload must be paired exactly as that method
 * reads them. Several methods ignore the mode entirely. searchMusic builds a mode 8 instance
 * carrying the loader and query and passes it to the loader's execute with the task; mode 8 is the
 * branch in run() that reads a query string payload.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Point;

import com.turboflix.tv.MainActivity;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.optimizer.OptRuntime;

// Union of lambdas that dispatch to two captured values.
public final class DispatchTask
    implements ListenerSet.Event,
        ListenerSet.IterationFinishedEvent,
        TrackInfoFactory,
        Call.Factory,
        androidx.media3.common.util.Consumer,
        BackgroundCall,
        MusicQueryAction,
        ContextAction,
        Consumer,
        Work {
  /**
   * Selects a branch in each switching method, and the same value means different things in
   * different methods: for example, 5 matters only to accept and 3 only to createTracks.
   */
  public final int mode;
  /**
   * Cast to a different type in each branch, so pairing it with the wrong mode fails with a
   * ClassCastException when the callback runs, not at construction.
   */
  public final Object target;
  public final Object payload;

  /**
   * The second argument is not stored; only mode, target and payload are kept.
   */
  public DispatchTask(int mode, Object ignored, Object target, Object payload) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Fills the same fields as the other constructor, with the mode given last.
   */
  public DispatchTask(Object target, Object payload, int mode) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public Object searchMusic(LoadTask task) {
    MusicPanel panel = (MusicPanel) this.target;
    String query = (String) this.payload;
    ResourceLoader loader = panel.resourceLoader;
    // Mode 8 with the loader as target and the raw query as payload; run() trims and length-checks
    // that query before searching.
    return loader.execute(task, new DispatchTask(loader, query, 8));
  }

  /**
   * Handles a delivered value by mode: mode 5 forwards load data to a source listener, mode 11
   * finishes the code-entry flow, and any other mode closes a trailer dialog.
   */
  @Override
  public void accept(Object v) {
    Object captured = this.payload;
    switch (this.mode) {
      case 5:
        {
          MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.target;
          // The listener receives the dispatcher's window index and period id together with the
          // captured data.
          MediaLoadData data = (MediaLoadData) captured;
          ((MediaSourceEventListener) v).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, data);
          break;
        }
      case 11:
        {
          CodeEntryFlow flow = (CodeEntryFlow) this.target;
          AlertDialogBuilder builder = (AlertDialogBuilder) captured;
          // Both busy flags are cleared before the dialog is dismissed and the flow re-renders, so
          // the rendered screen shows the idle state; the entry code is emptied for the next
          // attempt.
          flow.waiting = false;
          flow.screen.busy = false;
          builder.dialog.dismiss();
          flow.code = "";
          flow.render();
          break;
        }
      default:
        {
          Dialog dialog = (Dialog) this.target;
          MainActivity activity = (MainActivity) captured;
          // Acts only while the dialog is still showing, so a result that arrives after the dialog
          // was closed produces neither a dismissal nor a toast.
          if (dialog.isShowing()) {
            dialog.dismiss();
            activity.showToast("Não foi possível buscar o trailer. Tente novamente.");
          }
          break;
        }
    }
  }

  /**
   * Mode 1 reports the captured data to the analytics listener with a playback event time; any
   * other mode reports it with a period event time.
   */
  @Override
  public void invoke(Object listener) {
    Object captured = this.payload;
    switch (this.mode) {
      case 1:
        {
          AnalyticsListener.EventTime time = (AnalyticsListener.EventTime) this.target;
          MediaLoadData data = (MediaLoadData) captured;
          ((AnalyticsListener) listener).onDownstreamFormatChanged(time, data);
          break;
        }
      default:
        {
          AnalyticsListener.EventTime time = (AnalyticsListener.EventTime) this.target;
          MediaLoadData data = (MediaLoadData) captured;
          ((AnalyticsListener) listener).onUpstreamDiscarded(time, data);
          break;
        }
    }
  }

  /**
   * Ignores mode and always treats the target as the collector and the payload as the player.
   */
  @Override
  public void invoke(Object listener, FlagSet flags) {
    AnalyticsCollector collector = (AnalyticsCollector) this.target;
    Player player = (Player) this.payload;
    // Wraps the flag set with the collector's event times, so the listener gets a single events
    // object for the player.
    AnalyticsListener.Events events = new AnalyticsListener.Events(flags, collector.eventTimes);
    ((AnalyticsListener) listener).onEvents(player, events);
  }

  /**
   * Mode 3 builds video candidates marked against a viewport pixel limit; any other mode wraps
   * every track in a tagged candidate that carries the payload string.
   */
  @Override
  public ImmutableList createTracks(int rendererIndex, TrackGroup group, int[] supports) {
    Object extra = this.payload;
    DefaultTrackSelector.Parameters constraints = (DefaultTrackSelector.Parameters) this.target;
    switch (this.mode) {
      case 3:
        {
          // In this mode the payload is an int array indexed by renderer, and it supplies this
          // renderer's mixed MIME type adaptation support.
          int mixedMimeTypeSupport = ((int[]) extra)[rendererIndex];
          int viewportWidth = constraints.viewportWidth;
          int viewportHeight = constraints.viewportHeight;
          boolean orientationMayChangeVideoSize = constraints.viewportOrientationMayChange;
          int maxVideoPixelsToRetainForViewport;
          // Without a finite viewport in both dimensions there is no limit, so every track later
          // counts as within constraints.
          if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            // Starts at MAX_VALUE and shrinks to the smallest pixel count among the formats that
            // nearly fill the viewport.
            maxVideoPixelsToRetainForViewport = Integer.MAX_VALUE;
            for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
              Format videoFormat = group.getFormat(trackIndex);
              int videoFormatWidth = videoFormat.width;
              int videoFormatHeight = videoFormat.height;
              // Formats with a zero or unknown size play no part in computing the limit.
              if (videoFormatWidth > 0 && videoFormatHeight > 0) {
                // Fit the viewport to the video's orientation when the device may rotate.
                int fitWidth;
                int fitHeight;
                if (orientationMayChangeVideoSize
                    && (videoFormatWidth > videoFormatHeight)
                        != (viewportWidth > viewportHeight)) {
                  fitWidth = viewportHeight;
                  fitHeight = viewportWidth;
                } else {
                  fitWidth = viewportWidth;
                  fitHeight = viewportHeight;
                }

                // Comparing cross products picks the limiting dimension without dividing first.
                // For example, video 1280x720 in a 1920x1080 fit gives 1,382,400 on both sides, so
                // the width fills and the height becomes 1,382,400 / 1280 = 1080.
                int scaledWidth = videoFormatWidth * fitHeight;
                int scaledHeight = videoFormatHeight * fitWidth;
                Point maxVideoSizeInViewport;
                if (scaledWidth >= scaledHeight) {
                  maxVideoSizeInViewport =
                      new Point(fitWidth, Util.ceilDivide(scaledHeight, videoFormatWidth));
                } else {
                  maxVideoSizeInViewport =
                      new Point(Util.ceilDivide(scaledWidth, videoFormatHeight), fitHeight);
                }

                int currentWidth = videoFormat.width;
                int videoFormatPixelCount = currentWidth * videoFormatHeight;
                // A format qualifies when it reaches at least 98% of the fitted size in both
                // dimensions. In a 1920x1080 viewport, 1920x1080 qualifies (1920 ≥ 1881 and 1080 ≥
                // 1058) and sets the limit to 2,073,600, while 1280x720 does not qualify.
                if (currentWidth >= (int) (((float) maxVideoSizeInViewport.x) * 0.98f)
                    && videoFormatHeight >= (int) (((float) maxVideoSizeInViewport.y) * 0.98f)
                    && videoFormatPixelCount < maxVideoPixelsToRetainForViewport) {
                  maxVideoPixelsToRetainForViewport = videoFormatPixelCount;
                }
              }
            }
          } else {
            maxVideoPixelsToRetainForViewport = Integer.MAX_VALUE;
          }

          ImmutableList.Builder videoTracks = ImmutableList.builder();
          for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
            Format videoFormat = group.getFormat(trackIndex);
            int videoFormatWidth = videoFormat.width;
            int videoFormatHeight;
            int videoFormatPixelCount;
            // A width or height of -1 makes the pixel count -1, meaning unknown.
            if (videoFormatWidth != -1 && (videoFormatHeight = videoFormat.height) != -1) {
              videoFormatPixelCount = videoFormatWidth * videoFormatHeight;
            } else {
              videoFormatPixelCount = -1;
            }

            // With the limit from the example, tracks of 1280x720 and 1920x1080 are within
            // constraints and a 3840x2160 track is not; a track of unknown size is within
            // constraints only when there is no limit.
            boolean isWithinMaxConstraints =
                maxVideoPixelsToRetainForViewport == Integer.MAX_VALUE
                    || (videoFormatPixelCount != -1
                        && videoFormatPixelCount <= maxVideoPixelsToRetainForViewport);
            // Adds one candidate per track in group order, each taking its own entry from
            // supports.
            videoTracks.add(
                new VideoTrackRank(
                    rendererIndex,
                    group,
                    trackIndex,
                    constraints,
                    supports[trackIndex],
                    mixedMimeTypeSupport,
                    isWithinMaxConstraints));
          }

          return videoTracks.build();
        }
      default:
        {
          String key = (String) extra;

          // Every track becomes a candidate, and no size filtering applies in this mode.
          ImmutableList.Builder tracks = ImmutableList.builder();
          for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
            tracks.add(
                new TextTrackRank(
                    rendererIndex, group, trackIndex, constraints, supports[trackIndex], key));
          }
          return tracks.build();
        }
    }
  }

  /**
   * Ignores mode and rebuilds the request without the Authorization and X-App-Connection headers,
   * then wraps it in a new call on the loader's shared client.
   */
  @Override
  public Call newCall(Request value) {
    ResourceLoader loader = (ResourceLoader) this.target;
    LoadTask task = (LoadTask) this.payload;
    OkHttpClient client = ResourceLoader.client;
    Request.Builder builder = value.newBuilder();
    builder.removeHeader("Authorization");
    builder.removeHeader("X-App-Connection");
    Request stripped = builder.build();
    Call call = client.newCall(stripped);
    try {
      // The calls below may raise IOException without declaring it.
      if (false) {
        throw (IOException) null;
      }
      // Registers the task with the loader, then attaches the call to it; an IOException from
      // either step cancels the call, which is still returned.
      loader.register(task);
      task.attachCall(call);
    } catch (IOException e) {
      call.cancel();
    }
    return call;
  }

  /**
   * Runs the background job chosen by mode and returns its result, letting the declared checked
   * exceptions propagate to the caller.
   */
  @Override
  public Object run() throws IOException, InterruptedException, JSONException, ServiceException {
    Object pack = this.payload;
    switch (this.mode) {
      case 7:
        {
          {
            String norm = (String) this.target;
            PageToken callback = (PageToken) pack;
            MusicApi api = MusicClients.api;
            QueryEncoder defaults = QueryEncoder.shared;
            // The query is trimmed before encoding, so leading or trailing spaces don't change it.
            norm = norm.trim();
            // Restricts this search to album results.
            List types = Collections.singletonList("music_albums");
            String url = defaults.encode(norm, types);
            // The encoded string is passed as both of the first two arguments.
            SearchQuery req =
                new SearchQuery(url, url, norm, Collections.unmodifiableList(types));
            SearchPager fut = api.search(req);
            SearchPage search;

            // A null page token starts the search and reads the first page; otherwise the token
            // resumes from the page it refers to.
            if (callback == null) {
              fut.start();
              search = fut.firstPage();
            } else {
              search = fut.nextPage(callback);
            }

            ArrayList albums = new ArrayList();
            for (Object item : search.items) {
              if (item instanceof AlbumItem) {
                AlbumItem albumItem = (AlbumItem) item;
                String id;
                // An album id comes from the link's list query parameter and falls back to the
                // last path segment when that parameter is absent; items whose id fails
                // IdValidator are dropped.
                HttpUrl link = HttpUrl.parse(albumItem.url);
                if (link == null) {
                  id = null;
                } else {
                  id = link.queryParameter("list");
                }

                if (id == null && link != null) {
                  id = (String) Lists.fromEnd(1, link.pathSegments());
                }
                if (IdValidator.isValid(id)) {
                  JSONObject json =
                      new JSONObject()
                          .put("id", id)
                          .put("name", albumItem.title)
                          .put("artist", albumItem.artist)
                          .put("cover", ResourceLoader.coverUrl(albumItem.thumbnail));
                  Album album = new Album(json, false, Collections.EMPTY_LIST);
                  albums.add(album);
                }
              }
            }
            // Returns the page's continuation alongside the albums found, so the caller can
            // request later pages.
            AlbumResults result = new AlbumResults(albums, search.continuation);

            return result;
          }
        }
      case 8:
        {
          String query = (String) pack;
          ArrayList arrayList = new ArrayList();
          query = query.trim();
          // Length is checked after trimming: " a " becomes "a", of length 1, and is rejected, and
          // the method then returns null instead of a list.
          if (query.length() < 2 || query.length() > 150) {
            InputErrors.reject("Digite entre 2 e 150 caracteres.");
            arrayList = null;
          } else {
            MusicApi api = MusicClients.api;
            QueryEncoder defaults = QueryEncoder.shared;
            List types = Collections.singletonList("music_songs");
            String url = defaults.encode(query, types);
            SearchQuery req =
                new SearchQuery(url, url, query, Collections.unmodifiableList(types));
            SearchPager fut = api.search(req);
            // Only the first page is read, since this mode takes no page token.
            fut.start();
            SearchPage search = fut.firstPage();
            for (Object item : search.items) {
              if (item instanceof SongItem) {
                // Only song items are kept, each converted with empty strings and zero as the
                // extra arguments.
                arrayList.add(ResourceLoader.toTrack((SongItem) item, "", "", 0));
              }
            }
          }
          return arrayList;
        }
      case 13:
        {
          AccountActions actions = (AccountActions) this.target;
          LoginOverlay login = (LoginOverlay) pack;
          AccountState session = actions.session;
          // Asks the session to refresh with the first flag set and a login callback bound to
          // these actions and the overlay; TRUE is returned once refresh returns.
          session.refreshCatalog(true, new LoginCallback(actions, login, 0), false);
          return Boolean.TRUE;
        }
      case 12:
        {
          AccountActions service = (AccountActions) this.target;
          String apiUrl = (String) pack;
          AccountState svc = service.session;
          // Stores the payload URL under the session's own settings key.
          svc.settings.put(svc.settingsKey, apiUrl);
          return Boolean.TRUE;
        }
      case 14:
        {
          MainActivity activity = (MainActivity) this.target;
          MediaItem video = (MediaItem) pack;
          TrailerSearch search = new TrailerSearch(activity.repository, 0);
          // For a title of "Dune" the search key is "Dune trailer oficial".
          String key = video.title + " trailer oficial";
          return search.find(key);
        }
      default:
        {
          MusicSearchRequest request = (MusicSearchRequest) this.target;
          PageToken callback = (PageToken) pack;
          String kind = request.kind;
          // Maps the request kind to a search type, so any kind other than song, artist or
          // playlist, including an unrecognised one, searches albums.
          String type;
          if (kind.equals("song")) {
            type = "music_songs";
          } else if (kind.equals("artist")) {
            type = "music_artists";
          } else if (kind.equals("playlist")) {
            type = "music_playlists";
          } else {
            type = "music_albums";
          }

          MusicApi api = MusicClients.api;
          QueryEncoder client = QueryEncoder.shared;
          String q = request.query;
          List types = Collections.singletonList(type);
          String endpoint = client.encode(q, types);

          SearchQuery http =
              new SearchQuery(endpoint, endpoint, q, Collections.unmodifiableList(types));
          SearchPager fut = api.search(http);
          SearchPage search;
          // Follows the same paging rule as mode 7.
          if (callback == null) {
            fut.start();
            search = fut.firstPage();
          } else {
            search = fut.nextPage(callback);
          }

          ArrayList arrayList = new ArrayList();
          for (MusicItem music : (List<MusicItem>) search.items) {
            if (music instanceof SongItem) {
              Track track = ResourceLoader.toTrack((SongItem) music, "", "", 0);
              // Hidden tracks are left out of the results.
              if (!track.unavailable) {
                MusicResult result =
                    new MusicResult(
                        track.id, track.title, track.artist, track.artwork, "song", track,
                        (Album) null);
                arrayList.add(result);
              }
            } else if (music instanceof AlbumItem) {
              AlbumItem albumItem = (AlbumItem) music;
              String id;
              HttpUrl link = HttpUrl.parse(albumItem.url);
              if (link == null) {
                id = null;
              } else {
                id = link.queryParameter("list");
              }

              // Uses the same id rule as mode 7, except that an empty path leaves the id null for
              // IdValidator to judge.
              if (id == null && link != null) {
                List segments = link.pathSegments();
                if (!segments.isEmpty()) {
                  id = (String) Lists.fromEnd(1, segments);
                }
              }
              if (IdValidator.isValid(id)) {
                JSONObject json =
                    new JSONObject()
                        .put("id", id)
                        .put("name", albumItem.title)
                        .put("artist", albumItem.artist)
                        .put("cover", ResourceLoader.coverUrl(albumItem.thumbnail));
                Album album = new Album(json, false, Collections.EMPTY_LIST);
                // Album results keep the request's kind rather than a fixed label.
                MusicResult result =
                    new MusicResult(
                        album.id, album.title, album.artist, album.artwork, kind, (Track) null,
                        album);
                arrayList.add(result);
              }
            } else if (music instanceof ArtistItem) {
              ArtistItem artist = (ArtistItem) music;
              // Artists use their URL as the id and have an empty artist field.
              MusicResult result =
                  new MusicResult(
                      artist.url, artist.title, "", ResourceLoader.coverUrl(artist.thumbnail),
                      "artist", (Track) null, (Album) null);
              arrayList.add(result);
            }
          }
          // The page records the current time in milliseconds along with the results and
          // continuation.
          MusicResultPage page =
              new MusicResultPage(
                  arrayList,
                  search.continuation,
                  "YouTube Music · recomendações de busca",
                  System.currentTimeMillis());
          return page;
        }
    }
  }

  /**
   * Rhino entry point: forwards the target as a string array and the payload as a script, with the
   * current context, to OptRuntime.main and returns null.
   */
  @Override
  public Object run(Context context) {
    OptRuntime.main((Script) payload, (String[]) target); return null;
  }
}
