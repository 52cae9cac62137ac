/*
 * Builds and drives a sports screen: buildLayout creates the header, featured card, filter chips,
 * status row and two horizontal lists, then starts an initial background load and a delayed
 * refresh. Loaded feeds pass through mergeFeeds, which replaces the games list and timestamp, and
 * applyFilters then rebuilds every view from the games list, filter and searchQuery fields.
 * refreshFeed and loadCachedFeed share a cached JSON payload keyed by cacheKey and the request's
 * feedKey. buildLayout must run before applyFilters, because applyFilters uses the adapters,
 * labels and buttons it creates. pause stops pending work and hides dialogs.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.turboflix.tv.MainActivity;
import com.vortexmax.tv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public final class SportsPanel {
  public final MainActivity activity;
  public final AccountState repository;
  /**
   * Copied once from the repository's accountKey at construction, so a later change to that key
   * does not reach this panel's cache reads and writes.
   */
  public final String cacheKey;
  public final DensityScale layoutHelper;
  public final Bitmap placeholderImage;
  public StatusText headerView;
  public LinearLayout contentLayout;
  public RecyclerView leaguesList;
  public RecyclerView gamesList;
  public StatusText statusText;
  public StatusText liveLabel;
  public FeaturedCard featuredCard;
  public Button refreshButton;
  public boolean dialogHidden;
  public View placeholder;
  public GamesAdapter gamesAdapter;
  public LeaguesAdapter leaguesAdapter;
  public Dialog activeDialog;
  public Dialog pendingDialog;
  public StatusText clockText;
  /**
   * Starts as an empty immutable list and is only replaced as a whole by mergeFeeds, never edited
   * in place.
   */
  public List<Game> games = Collections.emptyList();
  /**
   * Defaults to "live", the value of the first filter chip, which buildLayout also focuses.
   */
  public String filter = "live";
  public String searchQuery = "";
  public long lastUpdated;
  public boolean active = true;
  public boolean loading;
  public int requestId;
  public Future<?> pendingRequest;
  public View focusBeforeHide;
  /**
   * Volatile because refreshLiveCache swaps in whole new caches; filterGames reads it into a local
   * so one snapshot is used for the whole lookup.
   */
  public volatile GamesCache liveCache;
  public static final DiffCallback GAME_DIFF = new DiffCallback(2);
  public final ArrayList<Button> filterButtons = new ArrayList<>();
  /**
   * Posted by buildLayout to run after 120000 ms and removed again by pause.
   */
  public final HideLogoRunnable refreshTask = new HideLogoRunnable(this, 15);
  public String errorMessage = "";

  public SportsPanel(MainActivity activity) {
    this.activity = activity;
    this.repository = activity.repository;
    this.cacheKey = repository.accountKey;
    this.layoutHelper = new DensityScale(activity);
    this.placeholderImage = BitmapLoader.load(R.drawable.sports_stadium);
  }

  public final void applyFilters() {
    // Once pause has cleared active, no view is updated.
    if (!active) return;
    for (Button button : filterButtons) {
      // A chip is selected when its tag, set in buildLayout as "sports-filter-" plus its value,
      // matches the current filter.
      button.setSelected(button.getTag().equals("sports-filter-" + filter));
    }
    ArrayList<Game> filtered = new ArrayList<>();
    for (Game game : games) {
      // A non-empty searchQuery keeps only games whose league equals it exactly.
      if (!searchQuery.isEmpty() && !searchQuery.equals(game.league)) continue;
      // Skip games whose status does not match the selected filter.
      boolean excluded =
          filter.equals("live")
              ? game.status != 1
              : filter.equals("upcoming")
                  ? game.status != 2
                  : filter.equals("results")
                      ? !game.hasScore && game.status != 3
                      : filter.equals("finished") && game.status != 3;
      // Status 1 passes "live", 2 passes "upcoming", 3 passes "finished", and "results" also
      // passes any game with a score. Any other filter, such as the "leagues" chip, leaves
      // excluded false, so every game is kept.
      if (excluded) continue;
      filtered.add(game);
    }
    filtered.sort(Comparator.comparingLong(new LongKeyExtractor(5)));
    gamesAdapter.differ.submitList(filtered, null);
    long now = System.currentTimeMillis();
    // The featured game is picked from all games, not just the filtered ones, ordered first by
    // FeaturedOrder relative to the current time and then by SortKey(6). The card is hidden when
    // there are no games at all.
    Game featured =
        games.stream()
            .min(Comparator.comparingInt(new FeaturedOrder(now)).thenComparingLong(new LongKeyExtractor(6)))
            .orElse(null);
    if (featured != null) {
      featuredCard.bind(featured);
      featuredCard.setVisibility(View.VISIBLE);
    } else {
      featuredCard.setVisibility(View.INVISIBLE);
    }
    // First game of each league represents that league.
    LinkedHashMap<String, Game> leagues = new LinkedHashMap<>();
    for (Game game : games) {
      // putIfAbsent keeps the first game seen for each league, and the LinkedHashMap keeps the
      // leagues in the order they first appear in games.
      leagues.putIfAbsent(game.league, game);
    }
    leaguesAdapter.differ.submitList(new ArrayList<>(leagues.values()), null);
    String label =
        filter.equals("live")
            ? "AO VIVO"
            : filter.equals("upcoming")
                ? "PRÓXIMOS JOGOS"
                : filter.equals("finished") ? "ENCERRADOS" : "TODOS OS CAMPEONATOS";
    // An active search replaces the filter label with the league name in upper case.
    liveLabel.setText(searchQuery.isEmpty() ? label : searchQuery.toUpperCase(Locale.ROOT));
    statusText.setText(
        filtered.isEmpty()
            ? "Nenhum jogo neste filtro."
            : filtered.size()
                + " jogos · atualizado "
                + new SimpleDateFormat("HH:mm", Locale.US).format(new Date(lastUpdated)));
    // A non-empty error from the last merge overrides the count and time text.
    if (!errorMessage.isEmpty()) statusText.setText(errorMessage);
  }

  /**
   * The parameter shadows the filter field. Returns an empty list when no live cache exists yet.
   * Otherwise it takes the channels stored under the league key for this value, keeps only the
   * first item for each id, orders them by how they rank against the primary and secondary search
   * terms, and finally drops the items the account filter rejects.
   */
  public final ArrayList<MediaItem> filterGames(String filter) {
    ArrayList<MediaItem> channels;
    if (liveCache == null) {
      channels = new ArrayList<>();
    } else {
      GamesCache cache = liveCache;
      String primary = SportsUtils.primaryTerm(filter);
      String secondary = SportsUtils.secondaryTerm(filter);
      channels = new ArrayList<>();
      HashSet<Object> seen = new HashSet<>();
      List<MediaItem> candidates =
          (List<MediaItem>)
              ((HashMap) cache.channelsByKey)
                  .getOrDefault(SportsUtils.leagueKey(filter), Collections.EMPTY_LIST);
      for (MediaItem item : candidates) {
        // HashSet.add returns false for an id already seen, so a later duplicate is skipped and
        // the earlier one keeps its place.
        if (seen.add(item.id)) {
          channels.add(item);
        }
      }
      channels.sort(Comparator.comparingInt(new ChannelOrder(primary, secondary)));
    }
    AccountState state = repository;
    Objects.requireNonNull(state);
    channels.removeIf(new AccountFilter(state, 3));
    return channels;
  }

  public final FeedResult loadCachedFeed(FeedRequest request) {
    String feedKey = request.feedKey;
    try {
      // Reads the payload that refreshFeed writes as {"at": fetch time, "feed": raw feed}.
      String cached = repository.store.readCached(86400000L, cacheKey, feedKey);
      if (cached != null) {
        JSONObject object = new JSONObject(cached);
        long fetchedAt = object.getLong("at");
        return new FeedResult(
            SportsUtils.parseFeed(fetchedAt, object.getString("feed")), fetchedAt, 4);
      }
    } catch (Exception ignored) {
    }
    // Any failure, from a missing entry to malformed JSON or missing keys, yields an empty result
    // with fetchedAt 0. refreshFeed treats that time as stale and always fetches.
    return new FeedResult(Collections.emptyList(), 0L, 4);
  }

  public final Dialog createDialog(LinearLayout layout, int width) {
    Dialog dialog = new Dialog(activity);
    // Feature 1 is Window.FEATURE_NO_TITLE. Below, -2 keeps the height at WRAP_CONTENT, gravity 17
    // centres the window, and flag 2 (FLAG_DIM_BEHIND) enables the 0.74 dim on the screen behind
    // it.
    dialog.requestWindowFeature(1);
    dialog.setContentView(layout);
    Window window = dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(0));
    window.setLayout(width, -2);
    window.setGravity(17);
    window.addFlags(2);
    WindowManager.LayoutParams params = window.getAttributes();
    params.dimAmount = 0.74f;
    window.setAttributes(params);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  /**
   * Returns null when no API key is configured, so callers must check for that. Otherwise it
   * returns either the current result unchanged or a freshly fetched one.
   */
  public final FeedResult refreshFeed(FeedRequest request, FeedResult current, boolean force)
      throws JSONException {
    long fetchedAt = current.fetchedAt;
    String apiKey = request.apiKey;
    if (!apiKey.isEmpty()) {
      // Fetches only when forced, when there has never been a fetch, or when the last fetch is at
      // least 60 s old. For example, a feed fetched 45 s ago with force false is returned as is.
      if (force
          || fetchedAt <= 0L
          || System.currentTimeMillis() - fetchedAt >= 60000L) {
        String feedKey = request.feedKey;
        AccountState state = repository;
        String feed = state.fetchFeed(apiKey, null);
        long now = System.currentTimeMillis();
        List<Game> games = SportsUtils.parseFeed(now, feed);
        FavoritesStore store = state.store;
        // The raw feed is cached next to its fetch time so loadCachedFeed can rebuild the same
        // games and timestamp later.
        String cachePayload = new JSONObject().put("at", now).put("feed", feed).toString();
        store.writeCached(cacheKey, feedKey, cachePayload);
        return new FeedResult(games, now, 4);
      }
      return current;
    } else {
      Notices.show("Configure a API de futebol no painel.");
      return null;
    }
  }

  /**
   * Loads url into target through the image library, passing a placeholder drawable from
   * PlaceholderDrawable to two of the builder steps.
   */
  public final void loadLogo(String url, ImageView target) {
    MainActivity activity = this.activity;
    ((RequestBuilder)
            ((RequestBuilder)
                    ((RequestBuilder) Glide.with(activity).load(url).fitCenter())
                        .placeholder(PlaceholderDrawable.obtain(activity)))
                .error(PlaceholderDrawable.obtain(activity)))
        .into(target);
  }

  public final void refreshLiveCache() {
    List source = (List) repository.catalog.getOrDefault("live", Collections.EMPTY_LIST);
    // Compares by reference, so the cache is rebuilt only when the repository holds a different
    // list object. Changes made inside the same list keep the old cache.
    if (liveCache == null || liveCache.source != source) {
      liveCache = new GamesCache(source);
    }
  }

  public final void mergeFeeds(FeedResult primary, FeedResult secondary, String message) {
    List<Game> first = (List<Game>) primary.items;
    List<Game> second = (List<Game>) secondary.items;
    long timeB = secondary.fetchedAt;
    // Games from the primary feed replace those with the same id from the secondary one.
    LinkedHashMap<Object, Game> merged = new LinkedHashMap<>();
    // Secondary games go in first and primary ones overwrite them by id. An overwritten entry
    // keeps its original position, because LinkedHashMap.put on an existing key does not reorder.
    // For example, secondary [a,b] and primary [b',c] give [a,b',c].
    for (Game game : second) {
      merged.put(game.id, game);
    }
    for (Game game : first) {
      merged.put(game.id, game);
    }
    games = Collections.unmodifiableList(new ArrayList<>(merged.values()));
    long timeA = primary.fetchedAt;
    // When both times are set, the older one is shown, so the label never overstates freshness.
    // When one is 0, the max picks the other. For example, 1000 and 800 give 800, while 1000 and 0
    // give 1000.
    lastUpdated =
        (timeA != 0L && timeB != 0L) ? Math.min(timeA, timeB) : Math.max(timeA, timeB);
    errorMessage = message;
    // A non-empty message turns the refresh chip into a retry prompt and, through applyFilters,
    // replaces the status text.
    refreshButton.setText(message.isEmpty() ? "Atualizar" : "Tentar novamente");
    applyFilters();
  }

  public final void refreshGames(boolean force) {
    // Ignores the call while paused or while a load is still running. The loading flag is cleared
    // by pause.
    if (!active || loading) return;
    loading = true;
    statusText.setText("Atualizando...");
    // Each submitted task receives a new id. pause also increments requestId, so an id captured
    // earlier no longer matches the current value.
    int id = ++requestId;
    pendingRequest = repository.executor.submit(new FeedLoadTask(this, force, id));
  }

  public final void buildLayout() {
    MainActivity activity = this.activity;
    activity.switchScreen("sports", true);
    activity.backAction = new SportsAction(this, 0);
    activity.resumeAction = new SportsAction(this, 3);
    ViewGroup content = activity.contentLayout;
    DensityScale density = this.layoutHelper;
    content.setPadding(
        density.dp(28.0F), density.dp(14.0F), density.dp(28.0F), density.dp(15.0F));
    FrameLayout headerLayout = new FrameLayout(activity);
    // The header spans the screen width minus 56 dp, which matches the 28 dp left and right
    // padding set just above. Every addPositionedView call places its child by fractions of this
    // width and the 88 dp height.
    int headerWidth = activity.getResources().getDisplayMetrics().widthPixels - density.dp(56.0F);
    int headerHeight = density.dp(88.0F);
    ShadeView gradient = new ShadeView(activity, 0);
    MainActivity.addPositionedView(headerLayout, gradient, 0.0F, 0.0F, 0.2F, 0.83F, headerWidth, headerHeight);
    LinearLayout titleLayout = activity.createVerticalLayout();
    titleLayout.setGravity(17);
    TextView title = density.createText("ÁREA DE ESPORTES", 32.0F, IconMetrics.TITLE_COLOR);
    title.setTypeface(null, 1);
    title.setGravity(17);
    SpannableString spanned = new SpannableString("ÁREA DE ESPORTES");
    // Colours the first 7 characters, "ÁREA DE", differently from the rest of the title.
    spanned.setSpan(new ForegroundColorSpan(-328449), 0, 7, 0);
    title.setText(spanned);
    titleLayout.addView(title);
    TextView subtitle = density.createText("AO VIVO, PRÓXIMOS JOGOS E RESULTADOS", 12.0F, -328449);
    subtitle.setLetterSpacing(0.18F);
    subtitle.setGravity(17);
    titleLayout.addView(subtitle, new LinearLayout.LayoutParams(-1, density.dp(25.0F)));
    MainActivity.addPositionedView(headerLayout, titleLayout, 0.27F, 0.03F, 0.46F, 0.88F, headerWidth, headerHeight);
    ViewGroup navLayout = activity.createRowLayout();
    int[] icons = new int[] {0, 2, 3, 4};
    String[] labels = new String[] {"Home", "Busca", "Configurações", "Perfil"};
    Runnable[] actions = new Runnable[] {
      new SportsAction(this, 5),
      new MainActivityDispatcher(activity, 5),
      new MainActivityDispatcher(activity, 4),
      new MainActivityDispatcher(activity, 26)
    };
    for (int i = 0; i < 4; i++) {
      View navItem = new NavItemView(activity, icons[i], labels[i]);
      Runnable action = actions[i];
      navItem.setOnClickListener(new RunnableClick(action, 4));
      // Weight 1 with width 0 splits the nav row evenly between the four items.
      navLayout.addView(navItem, new LinearLayout.LayoutParams(0, -1, 1.0F));
    }
    MainActivity.addPositionedView(headerLayout, navLayout, 0.735F, 0.15F, 0.18F, 0.58F, headerWidth, headerHeight);
    this.clockText = density.createText("", 14.0F, -328449);
    this.clockText.setMaxLines(2);
    this.clockText.setGravity(17);
    StatusText clock = this.clockText;
    MainActivity.addPositionedView(headerLayout, clock, 0.922F, 0.13F, 0.078F, 0.67F, headerWidth, headerHeight);
    // clockText must exist before this call, because updateClock does nothing while it is null.
    updateClock();
    content.addView(headerLayout, new LinearLayout.LayoutParams(-1, headerHeight));
    this.featuredCard = new FeaturedCard(this, true);
    this.featuredCard.setSelected(true);
    this.featuredCard.setTag("sports-featured");
    // Height 0 with weight 1 lets the featured card take the vertical space left over after the
    // fixed-height rows.
    content.addView(this.featuredCard, new LinearLayout.LayoutParams(-1, 0, 1.0F));
    LinearLayout filterLayout = activity.createRowLayout();
    filterLayout.setGravity(17);
    String[] names = new String[] {"Ao Vivo", "Próximos", "Encerrados", "Campeonatos"};
    String[] values = new String[] {"live", "upcoming", "finished", "leagues"};
    String[] iconNames = new String[] {"live", "category", "clock", "cup"};
    for (int i = 0; i < 4; i++) {
      String value = values[i];
      Button button =
          density.createChip(
              names[i], iconNames[i], new TaskRunnable(this, value, 16));
      DensityScale.applyCorners(button, true, density.dp(24.0F));
      // These tags are what applyFilters matches against to mark the selected chip.
      button.setTag("sports-filter-" + value);
      button.setSelected(value.equals(filter));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
      params.setMargins(density.dp(5.0F), 0, density.dp(5.0F), 0);
      filterLayout.addView(button, params);
      filterButtons.add(button);
    }
    this.refreshButton = density.createChip("Atualizar", "refresh", new SportsAction(this, 4));
    this.refreshButton.setTag("sports-refresh");
    DensityScale.applyCorners(this.refreshButton, true, density.dp(24.0F));
    LinearLayout.LayoutParams refreshParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
    refreshParams.setMargins(density.dp(5.0F), 0, density.dp(5.0F), 0);
    filterLayout.addView(this.refreshButton, refreshParams);
    LinearLayout.LayoutParams filterRowParams =
        new LinearLayout.LayoutParams(-1, density.dp(43.0F));
    filterRowParams.topMargin = density.dp(12.0F);
    content.addView(filterLayout, filterRowParams);
    ViewGroup infoLayout = activity.createRowLayout();
    this.liveLabel = density.createText("AO VIVO", 13.0F, -328449);
    this.liveLabel.setLetterSpacing(0.18F);
    infoLayout.addView(this.liveLabel, new LinearLayout.LayoutParams(0, -1, 1.0F));
    this.statusText = density.createText("Carregando jogos...", 11.0F, -4404250);
    infoLayout.addView(this.statusText, new LinearLayout.LayoutParams(-2, -1));
    content.addView(infoLayout, new LinearLayout.LayoutParams(-1, density.dp(34.0F)));
    this.gamesList = new RecyclerView(activity);
    this.gamesList.setTag("sports-games");
    this.gamesList.setId(View.generateViewId());
    // Orientation 0 makes the games list scroll horizontally. Animations are turned off, so
    // submitted lists replace items without transitions.
    this.gamesList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
    this.gamesList.setItemAnimator(null);
    this.gamesAdapter = new GamesAdapter(this);
    this.gamesList.setAdapter(this.gamesAdapter);
    content.addView(this.gamesList, new LinearLayout.LayoutParams(-1, density.dp(158.0F)));
    StatusText channelsLabel = density.createText("CAMPEONATOS EM DESTAQUE", 13.0F, -328449);
    channelsLabel.setLetterSpacing(0.18F);
    content.addView(channelsLabel, new LinearLayout.LayoutParams(-1, density.dp(31.0F)));
    this.leaguesList = new RecyclerView(activity);
    this.leaguesList.setTag("sports-leagues");
    this.leaguesList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
    this.leaguesList.setItemAnimator(null);
    this.leaguesAdapter = new LeaguesAdapter(this);
    this.leaguesList.setAdapter(this.leaguesAdapter);
    content.addView(this.leaguesList, new LinearLayout.LayoutParams(-1, density.dp(79.0F)));
    // Stays hidden until applyFilters finds a game to bind.
    this.featuredCard.setVisibility(View.INVISIBLE);
    int id = ++requestId;
    // Starts the initial load under a new request id, and schedules refreshTask two minutes later.
    pendingRequest = repository.executor.submit(new ScrollRunnable(this, id, 9));
    activity.mainHandler.postDelayed(refreshTask, 120000L);
    // Focuses the "live" chip, which matches the default filter.
    filterButtons.get(0).requestFocus();
  }

  public final void pause() {
    active = false;
    // Incrementing the id here makes any id held by a running task out of date, and cancel(true)
    // may also interrupt it.
    requestId++;
    loading = false;
    Future<?> request = pendingRequest;
    if (request != null) request.cancel(true);
    this.activity.mainHandler.removeCallbacks(refreshTask);
    Dialog active = activeDialog;
    // A showing dialog is hidden rather than dismissed, and the focused view is saved, so the same
    // dialog can be shown again with focus restored. The pending dialog is simply dismissed.
    if (active != null && active.isShowing()) {
      focusBeforeHide = activeDialog.getCurrentFocus();
      activeDialog.hide();
      dialogHidden = true;
    }
    Dialog pending = pendingDialog;
    if (pending != null) pending.dismiss();
  }

  public final void updateClock() {
    if (clockText == null) return;
    Date now = new Date();
    String time = new SimpleDateFormat("HH:mm", Locale.US).format(now);
    // Shows the time over a pt-BR abbreviated weekday and date, with periods removed from the
    // abbreviations, for example "14:05" on the first line.
    String date =
        new SimpleDateFormat("EEE, dd MMM", new Locale("pt", "BR")).format(now).replace(".", "");
    clockText.setText(time + "\n" + date);
  }
}
