/*
 * Runs the music screen of a TV activity: it restores a per-account library and play queue from
 * SharedPreferences, builds the search, library, album, playlist, queue and history views into one
 * shared content layout, and mirrors playback state onto the control bar. The constructor derives
 * a hashed storage key and rebuilds the queue, and startSession must then run before anything else
 * works, because isReady, runAsync and updateUi all check the started flag it sets. Background
 * loads go through one single-thread executor, and cancelPending bumps requestId so that each new
 * load supersedes the previous one. saveState writes the whole library and queue back under the
 * same key.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.turboflix.tv.MainActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MusicPanel {
    /**
     * Indexed directly by queue.repeat, so repeat must stay in 0..2; the constructor resets any
     * saved value outside that range to 0.
     */
    private static final String[] REPEAT_LABELS = {"não","todas","uma"};
    private static final int PAGE_SIZE = 60;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final MainActivity activity; public final Handler handler=new Handler(Looper.getMainLooper());
    public final AccountState account;
    public final String accountId;
    public final String accountKey;
    public final String cacheKey;
    public final LibraryStore library;
    public final PlaybackQueue queue;
    /**
     * requestId is incremented by every cancelPending, so a load that captured an older value can
     * be told apart from the one currently wanted.
     */
    public ApiStatus status; public boolean started; public Player player; public ResourceLoader resourceLoader; public ExecutorService executor; public long requestId;
    public AlertDialog dialog;
    public LinearLayout loadingLayout; public LinearLayout contentLayout; public ScrollView scrollView;
    public EditText searchInput; public TextView statusText;
    public String query=""; public boolean albumSearch; public SearchTask searchTask;
    public boolean seeking; public Button playButton, shuffleButton, repeatButton; public SeekBar seekBar; public TextView nowPlayingText,timeText;
    /**
     * visibleItems holds what the current list shows; showAlbumGrid puts albums into visibleTracks
     * instead of tracks.
     */
    public Album currentAlbum; public final ArrayList<Object> visibleItems=new ArrayList<>(); public final ArrayList<Object> visibleTracks=new ArrayList<>();
    /**
     * section names the current view ("songs", "albums", "album", "queue", "history", "library",
     * "playlist", "favorites", "saved") and decides what startSession, refreshSavedList and
     * showTrackMenu do; selectedKey holds the open playlist id, or "" when none is open.
     */
    public String section="songs"; public String selectedKey="";
    public LoadTask pendingLoad;
    public Future<?> pendingFuture;
    public PlayerController searchController; public MusicViewFactory renderer;

    /**
     * Reads the account's identity once, so a later change on the shared repository is caught by
     * accountMatches instead of being silently adopted.
     */
    public MusicPanel(MainActivity activity) {
        this.activity=activity;
        account=activity.repository;
        accountId=account.accountId; accountKey=account.accountKey;
        // The newline separator keeps distinct id/key pairs from joining into the same input, such
        // as "ab"+"c" and "a"+"bc".
        String rawId=accountId+"\n"+accountKey;
        try {
            byte[] digest=MessageDigest.getInstance("SHA-256").digest(rawId.getBytes(
                    StandardCharsets.UTF_8));
            StringBuilder id=new StringBuilder("music_v1_");
            // Masking with 0xff makes each signed byte print as exactly two hex digits, so the key
            // is always the prefix plus 64 characters.
            for(byte value:digest)id.append(String.format(Locale.ROOT,"%02x",value&0xff));
            cacheKey=id.toString();
        } catch(Exception e){throw new IllegalStateException(e);}
        JSONObject saved;
        // Missing storage yields "{}", and unparsable storage falls back to an empty object, so a
        // fresh LibraryStore is built either way.
        try{saved=new JSONObject(account.prefs.getString(cacheKey,"{}"));}
        catch(Exception e){saved=new JSONObject();}
        library=new LibraryStore(saved);
        queue=new PlaybackQueue(); JSONObject p=library.playback;
        if(p!=null){
            ArrayList parsed=TrackParser.parseTracks(p.optJSONArray("queue"));
            int savedIndex = p.optInt("index", -1);
            // Unavailable tracks are dropped; the saved index follows its track
            for(int i=0;i< parsed.size(); i++){
                if(!((Track) parsed.get(i)).unavailable){
                    if(i==savedIndex)
                        queue.index = queue.items.size();
                    queue.items.add((Track) parsed.get(i));
                }
            }
            // The position is restored only when the saved current track survived. It is clamped
            // to 0..duration, e.g. a 200 s track caps it at 200000 ms; when the duration is
            // unknown the cap is 86,400,000 ms (24 h).
            if(queue.index>=0)
                queue.position=Math.max(0L,Math.min(p.optLong("position",0L), queue.current().durationSeconds > 0L ? queue.current().durationSeconds*1000L:86_400_000L));
            else if(!queue.items.isEmpty())queue.index=0;
            queue.shuffle=p.optBoolean("shuffle",false); int repeat=p.optInt("repeat",0);
            queue.repeat=repeat<0||repeat>2?0:repeat;
            // A fresh order is built first, so a random permutation stands whenever the saved one
            // is rejected below.
            queue.rebuildOrder(new Random());
            JSONArray savedOrder=p.optJSONArray("order");
            // The saved order is only reused when no track was dropped and it is a valid permutation
            if(queue.items.size()==parsed.size()&&savedOrder!=null&&savedOrder.length()==queue.items.size()){
                ArrayList<Integer> repaired=new ArrayList<>();
                for(int j=0;j<savedOrder.length();j++){
                    // Any out-of-range or repeated entry empties the list and stops the loop, e.g.
                    // [2,0,2] fails on the second 2, so the random order is kept.
                    int number=savedOrder.optInt(j,-1); if(number<0||number>=queue.items.size()||repaired.contains(number)){repaired.clear();break;}
                    repaired.add(number);
                }
                if(repaired.size()==queue.items.size()){queue.order.clear();queue.order.addAll(repaired);}
            }queue.normalize(); }
    }
    /**
     * The action string becomes the view tag; the click runnable is wrapped in a FocusRunnable
     * rather than called directly.
     */
    public final Button createButton(String text,String action,Runnable click){FocusRunnable focus=new FocusRunnable(this,click,29);Button b=TvUtils.createButton(activity,text,null,false,focus);b.setTag(action);b.setContentDescription(text);return b;}
    /**
     * The placeholder shows at once; when the URL resolves to "", no image request is made and the
     * placeholder stays.
     */
    public final ImageView createArtwork(String url){Context context=activity;ImageView image=new ImageView(context);image.setScaleType(ImageView.ScaleType.CENTER_CROP);image.setImageDrawable(ArtworkPlaceholder.create(context));TvUtils.roundCorners(image,5.0F);String resolved= ApiStatus.resolveUrl(url);if(!resolved.isEmpty())((RequestBuilder)((RequestBuilder)((RequestBuilder) com.bumptech.glide.Glide.with(context.getApplicationContext()).load(resolved).override(TvUtils.dp(context,70.0F),TvUtils.dp(context,70.0F))).placeholder(ArtworkPlaceholder.create(context))).error(ArtworkPlaceholder.create(context))).into(image);return image;}
    public final TextView createLabel(int size,String text){TextView label=TvUtils.createTextView(activity,text,size);label.setPadding(TvUtils.dp(activity,4.0F),TvUtils.dp(activity,5.0F),TvUtils.dp(activity,4.0F),TvUtils.dp(activity,5.0F));return label;}
    /**
     * Serializes the queue into library.playback first, because the library snapshot below embeds
     * that object. Playlists are written as id, name and ids by hand, while tracks and albums use
     * their own toJson. A JSONException becomes an unchecked error, and apply() writes to disk
     * asynchronously.
     */
    public final void saveState(){JSONObject o;try{JSONArray l=new JSONArray(),r=new JSONArray();for(Track t: queue.items)l.put(t.toJson());for(Integer i: queue.order)r.put(i.intValue());o=new JSONObject().put("queue",l).put("index", queue.index).put("position", queue.position).put("shuffle", queue.shuffle).put("repeat", queue.repeat).put("order",r);}catch(JSONException e){throw new IllegalStateException(e);}library.playback=o;SharedPreferences.Editor e=account.prefs.edit();
        JSONObject state;
        try{JSONArray tracks=new JSONArray(),albums=new JSONArray(),playlists=new JSONArray();
            for(Track t:library.tracks.values())tracks.put(t.toJson());
            for(Album a:library.albums.values())albums.put(a.toJson());
            for(Playlist pl:library.playlists.values())playlists.put(new JSONObject().put("id",pl.id).put("name",pl.name).put("ids",new JSONArray(pl.trackIds)));
            state=new JSONObject().put("tracks",tracks).put("albums",albums).put("favorites",new JSONArray(library.favorites)).put("savedTracks",new JSONArray(library.savedTracks)).put("savedAlbums",new JSONArray(library.savedAlbums)).put("history",new JSONArray(library.history)).put("playlists",playlists).put("playback",library.playback);
        }catch(JSONException ex){throw new IllegalStateException(ex);}
        // Uses the same account-derived key the constructor read from, so each account keeps a
        // separate library.
        e.putString(cacheKey,state.toString()).apply();}
    /**
     * The returned inner row is the one that receives buttons; the scroll wrapper is fixed at 44
     * dp high and the row wraps its content width.
     */
    public final LinearLayout addScrollRow(LinearLayout parent){HorizontalScrollView scroll=new HorizontalScrollView(activity);scroll.setHorizontalScrollBarEnabled(false);scroll.setFillViewport(false);LinearLayout row=activity.createRowLayout();scroll.addView(row,new FrameLayout.LayoutParams(-2,-1));parent.addView(scroll,new LinearLayout.LayoutParams(-1,TvUtils.dp(activity,44.0F)));return row;}
    public final void addRowButton(LinearLayout row,Button button){LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(-2,TvUtils.dp(activity,40.0F));p.setMargins(TvUtils.dp(activity,3.0F),TvUtils.dp(activity,2.0F),TvUtils.dp(activity,3.0F),TvUtils.dp(activity,2.0F));row.addView(button,p);}
    /**
     * Example: formatTime(125000) gives "2:05", and negative input gives "0:00". isReady returns
     * false without a message when the session has not started or the account changed; otherwise
     * it shows the status error, or a support message when there is no status.
     */
    public static String formatTime(long ms){long s=Math.max(0L,ms/1000L);return String.format(Locale.ROOT,"%d:%02d",s/60L,s%60L);}    public final boolean isReady(){if(!started||!accountMatches())return false; if(status==null||!status.message.isEmpty()||resourceLoader==null){statusText.setText(status==null?"Músicas indisponíveis no momento. Fale com o suporte.":status.message);return false;}return true;}
    /**
     * Length is counted in code points, so a two-emoji query passes the 2..150 check. The keyboard
     * is hidden only after the check passes.
     */
    public final void submitSearch(){if(!isReady())return;String text=searchInput.getText().toString().trim();if(text.codePointCount(0,text.length())<2||text.codePointCount(0,text.length())>150){statusText.setText("Digite entre 2 e 150 caracteres para buscar.");searchInput.requestFocus();return;}((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(),0);
        // When an active SearchController2 exists, the whole search goes to it and the panel's own view
        // state is left untouched.
        if(searchController!=null&&searchController.active){searchController.search(text);return;}
        // Resets album and playlist context before either search path runs, so leftovers from the
        // previous view do not carry over.
        currentAlbum=null;selectedKey="";section=albumSearch?"albums":"songs";contentLayout.removeAllViews();visibleItems.clear();visibleTracks.clear();
        // Album search stores the query in the query field and passes the same AlbumSearchAction
        // type as both the action and the callback.
        if(albumSearch){query=text;searchTask=null;runAsync("Buscando álbuns completos...",new AlbumSearchAction(this,false),new AlbumSearchAction(this,false));return;}
        runAsync("Buscando músicas…",new DispatchTask(this,text,9),new SearchResultHandler(this,1));}
    /**
     * Renders at most PAGE_SIZE rows from start and adds a "show more" button holding the next
     * start. Example: 150 tracks give rows 0–59, then 60–119, then 120–149 with no button.
     */
    public final void appendTrackPage(int start,ArrayList tracks){int end=Math.min(tracks.size(),start+PAGE_SIZE);for(int i=start;i<end;i++)renderer.bindTrack((Track)tracks.get(i),tracks,i);if(end<tracks.size()){Button more=createButton("Mostrar mais faixas","music-more",new IdleAction(2));more.setOnClickListener(new ShowMoreListener(this,more,tracks,end));contentLayout.addView(more,new LinearLayout.LayoutParams(-1,TvUtils.dp(activity,44.0F)));}}
    /**
     * Returns early on a second call. An account change resets started so a later call can retry,
     * and a status error is shown in place of content. Otherwise it creates the loader, the
     * single-thread executor and the player; queue.normalize runs before the player receives the
     * queue.
     */
    public final void startSession(){if(started)return;started=true;status=new ApiStatus(account.info);if(!accountMatches()){started=false;statusText.setText("Sua conta mudou. Volte ao início e abra Música novamente.");loadingLayout.setVisibility(View.GONE);return;}if(!status.message.isEmpty()){statusText.setText(status.message);loadingLayout.setVisibility(View.GONE);contentLayout.removeAllViews();contentLayout.addView(createLabel(16,status.message));return;}loadingLayout.setVisibility(View.VISIBLE);AccountState expected=account;String expectedKey=accountKey;resourceLoader=new ResourceLoader(new ResourceCallback(this,expectedKey,expected));executor=Executors.newSingleThreadExecutor(new ThreadNameFactory(2));queue.normalize();player=new Player(activity,resourceLoader,queue,new PlayerSource(this));statusText.setText("Busque suas músicas ou abra a biblioteca.");updateUi();if(searchController!=null&&searchController.active){searchController=new PlayerController(this,new PlayerSource(resourceLoader));if(section.equals("library")){showLibrary();return;}if(section.equals("queue")){showQueue();return;}searchController.restore(section.equals("albums"));}}
    /**
     * Compares the values captured in the constructor with the repository's current ones.
     */
    public final boolean accountMatches(){return accountId.equals(account.accountId)&&accountKey.equals(account.accountKey);}
    /**
     * cancelPending runs before requestId is read, so this task gets the new value, and any later
     * runAsync or view change bumps it again.
     */
    public final void runAsync(String label,MusicQueryAction action,ResultConsumer callback){if(!isReady())return;cancelPending();long expected=requestId;LoadTask task=new LoadTask();pendingLoad=task;statusText.setText(label);pendingFuture=executor.submit(new SearchRunnable(this,action,task,expected,callback));}
    /**
     * cancel(true) may interrupt a running load; both references are cleared so a second call does
     * nothing more than increment requestId.
     */
    public final void cancelPending(){requestId++;if(pendingLoad!=null){pendingLoad.cancel();pendingLoad=null;}if(pendingFuture!=null){pendingFuture.cancel(true);pendingFuture=null;}}
    /**
     * A cached and fully loaded album is shown synchronously, but any pending load is still
     * cancelled so it cannot overwrite this view.
     */
    public final void openAlbum(String id){if(!isReady())return;Album cached=library.albums.get(id);currentAlbum=cached;section="album";selectedKey="";if(cached!=null&&cached.loaded){cancelPending();showAlbumView(cached);return;}contentLayout.removeAllViews();visibleItems.clear();visibleTracks.clear();runAsync("Carregando álbum completo…",new AlbumLoader(4,this,id,cached),new SearchResultHandler(this,0));}
    /**
     * Starts at the first available track, passing its index in the original list. With no player,
     * nothing happens and no message is shown.
     */
    public final void playTracks(List tracks){for(int i=0;i<tracks.size();i++){if(!((Track)tracks.get(i)).unavailable){if(player!=null)player.play(i,tracks);return;}}activity.showToast("Nenhuma faixa disponível neste álbum.");}
    /**
     * Reuses showTrackList, removes its header at index 0, then inserts the actions row and the
     * album header at 0, leaving header, actions, tracks. The header artwork gets a second, larger
     * request into the same view after createArtwork's 70 dp one. showQueue lists tracks in play
     * order by mapping each order entry into items, and places the clear button after the header.
     */
    public final void showAlbumView(Album album){currentAlbum=album;showTrackList(album.title+" · "+album.artist,album.tracks);contentLayout.removeViewAt(0);LinearLayout actions=activity.createRowLayout();addRowButton(actions,createButton("Tocar álbum","music-album-play",new AlbumAction(this,album,0)));addRowButton(actions,createButton(library.savedAlbums.contains(album.id)?"Remover dos salvos":"Salvar álbum","music-album-save",new AlbumAction(this,album,1)));addRowButton(actions,createButton("Artista","music-album-artist",new AlbumAction(this,album,2)));HorizontalScrollView scroll=new HorizontalScrollView(activity);scroll.setHorizontalScrollBarEnabled(false);scroll.addView(actions);contentLayout.addView(scroll,0);LinearLayout header=activity.createRowLayout();header.setPadding(TvUtils.dp(activity,8.0F),TvUtils.dp(activity,12.0F),TvUtils.dp(activity,8.0F),TvUtils.dp(activity,12.0F));header.setBackground(new OutlineBackground(-14042501,TvUtils.dp(activity,14.0F),false));ImageView artwork=createArtwork(album.artwork);((RequestBuilder)((RequestBuilder)com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(ApiStatus.resolveUrl(album.artwork)).override(TvUtils.dp(activity,180.0F),TvUtils.dp(activity,180.0F))).placeholder(ArtworkPlaceholder.create(activity))).into(artwork);LinearLayout.LayoutParams ap=new LinearLayout.LayoutParams(TvUtils.dp(activity,88.0F),TvUtils.dp(activity,88.0F));header.addView(artwork,ap);TextView meta=createLabel(18,album.title+"\n"+album.artist+"\n"+album.tracks.size()+" faixas");meta.setPadding(TvUtils.dp(activity,16.0F),0,0,0);header.addView(meta,new LinearLayout.LayoutParams(0,-2,1.0F));contentLayout.addView(header,0);}    public final void showQueue(){cancelPending();section="queue";currentAlbum=null;selectedKey="";ArrayList<Track> upcoming=new ArrayList<>();for(Integer i:queue.order)upcoming.add(queue.items.get(i));showTrackList("Fila de reprodução",upcoming);if(!upcoming.isEmpty()){Button clear=createButton("Limpar fila","music-clear-queue",new NavAction(this,13));contentLayout.addView(clear,1);}}
    /**
     * The clear button sits at index 1, directly under the header, even when the list is empty.
     */
    public final void showHistory(){cancelPending();section="history";showTrackList("Histórico",library.resolveTracks(library.history));Button clear=createButton("Limpar histórico","music-clear-history",new NavAction(this,9));contentLayout.addView(clear,1);}
    /**
     * Rebuilds the library hub from scratch. The resume button appears only when the queue has a
     * current track, and the recent button only when history resolves to at least one track.
     */
    public final void showLibrary(){cancelPending();section="library";if(renderer!=null)renderer.clear();currentAlbum=null;selectedKey="";visibleItems.clear();visibleTracks.clear();contentLayout.removeAllViews();contentLayout.addView(createLabel(20,"Sua biblioteca"));LinearLayout categories=addScrollRow(contentLayout);addRowButton(categories,createButton("Favoritos","music-favorites",new NavAction(this,14)));addRowButton(categories,createButton("Músicas salvas","music-saved-tracks",new NavAction(this,15)));addRowButton(categories,createButton("Álbuns salvos","music-saved-albums",new NavAction(this,16)));addRowButton(categories,createButton("Histórico","music-history",new NavAction(this,6)));LinearLayout actionsRow=addScrollRow(contentLayout);addRowButton(actionsRow,createButton("Criar playlist","music-new-playlist",new NavAction(this,7)));contentLayout.addView(createLabel(17,"Playlists"));if(library.playlists.isEmpty())contentLayout.addView(createLabel(14,"Crie uma playlist e adicione músicas em Opções."));for(Playlist playlist:library.playlists.values()){Button bp=createButton(playlist.name+" · "+playlist.trackIds.size()+" músicas","music-playlist-"+playlist.id,new FocusRunnable(this,playlist,28));contentLayout.addView(bp,new LinearLayout.LayoutParams(-1,TvUtils.dp(activity,44.0F)));}Track current=queue.current();if(current!=null){Button resume=createButton("Continuar ouvindo · "+current.title,"music-resume",new NavAction(this,8));contentLayout.addView(resume,new LinearLayout.LayoutParams(-1,TvUtils.dp(activity,38.0F)));}if(!library.resolveTracks(library.history).isEmpty())contentLayout.addView(createButton("Reproduzidas recentemente","music-recent",new NavAction(this,6)),new LinearLayout.LayoutParams(-1,TvUtils.dp(activity,38.0F)));if(searchController!=null)searchController.clearResults();statusText.setText(status==null||status.message.isEmpty()?"Salvos neste dispositivo, separados por conta.":status.message);scrollView.scrollTo(0,0);}
    /**
     * Both dialog buttons get null listeners, and DialogShowListener receives the input, id and
     * preselected track once the dialog is shown. A null id means create; an unknown id leaves the
     * field empty.
     */
    public final void showPlaylistDialog(final String id,final Track preselected){final EditText input=new EditText(activity);input.setSingleLine(true);input.setHint("Nome da playlist");if(id!=null&&library.playlists.containsKey(id))input.setText(library.playlists.get(id).name);dialog=new AlertDialog.Builder(activity).setTitle(id==null?"Criar playlist":"Renomear playlist").setView(input).setNegativeButton("Cancelar",null).setPositiveButton("Salvar",null).create();dialog.setOnShowListener(new DialogShowListener(this,input,id,preselected));dialog.show();}
    /**
     * A playlist that no longer exists falls back to the library view. The actions row goes in at
     * index 1, under the header.
     */
    public final void showPlaylist(String id){cancelPending();Playlist playlist=library.playlists.get(id);if(playlist==null){showLibrary();return;}section="playlist";selectedKey=id;currentAlbum=null;showTrackList(playlist.name,library.resolveTracks(playlist.trackIds));LinearLayout actions=activity.createRowLayout();addRowButton(actions,createButton("Tocar playlist","music-playlist-play",new PlaylistMenuAction(this,id,0)));addRowButton(actions,createButton("Renomear","music-playlist-rename",new PlaylistMenuAction(this,id,1)));addRowButton(actions,createButton("Excluir playlist","music-playlist-delete",new PlaylistAction(8,this,playlist,id)));HorizontalScrollView scroll=new HorizontalScrollView(activity);scroll.setHorizontalScrollBarEnabled(false);scroll.addView(actions);contentLayout.addView(scroll,1);}
    /**
     * Only the favorites and saved sections are redrawn; any other section is left as it is.
     */
    public final void refreshSavedList(){if(section.equals("favorites"))showTrackList("Favoritos",library.resolveTracks(library.favorites));else if(section.equals("saved"))showTrackList("Músicas salvas",library.resolveTracks(library.savedTracks));}
    /**
     * Requires renderer to be set, since the header is built through it and its row caches are
     * cleared first.
     */
    public final void showTrackList(String title,List tracks){visibleItems.clear();visibleItems.addAll(tracks);visibleTracks.clear();contentLayout.removeAllViews();
        MusicViewFactory rows=renderer;int size=tracks.size();rows.rowViews.clear();rows.rowTracks.clear();rows.clear();
        MainActivity host=rows.activity;LinearLayout header=host.createRowLayout();
        TextView heading=rows.createText(18,title);heading.setTypeface(TvUtils.typeface(host,true));
        header.addView(heading,new LinearLayout.LayoutParams(0,rows.dp(30.0F),1.0F));
        TextView count=rows.createText(12,size+" resultados");count.setTextColor(-3811086);
        header.addView(count,new LinearLayout.LayoutParams(-2,rows.dp(30.0F)));
        rows.panel.contentLayout.addView(header);
        // The tracks are copied before paging, so later "show more" clicks read from this snapshot
        // rather than from the caller's list.
        if(tracks.isEmpty()){contentLayout.addView(createLabel(14,"Nenhuma música nesta lista. Salve uma faixa em Opções para começar."));if(searchController!=null)searchController.clearResults();return;}appendTrackPage(0,new ArrayList<Object>(tracks));scrollView.scrollTo(0,0);}
    public final void showAlbumGrid(String title, ArrayList albums){renderer.clear();ArrayList<Album> displayAlbums=new ArrayList<Album>(albums);contentLayout.removeAllViews();visibleItems.clear();visibleTracks.clear();visibleTracks.addAll(displayAlbums);
        int headerHeight=TvUtils.dp(activity,36.0F);LinearLayout header=activity.createRowLayout();header.setGravity(Gravity.CENTER_VERTICAL);
        TextView heading=TvUtils.createTextView(activity,title,20.0F);heading.setTypeface(TvUtils.typeface(activity,true));
        heading.setCompoundDrawables(new IconDrawable("audio",TvUtils.dp(activity,24.0F),-14042501),null,null,null);heading.setCompoundDrawablePadding(TvUtils.dp(activity,8.0F));
        header.addView(heading,new LinearLayout.LayoutParams(-2,headerHeight));
        DividerView divider=new DividerView(activity,0);LinearLayout.LayoutParams dividerParams=new LinearLayout.LayoutParams(0,TvUtils.dp(activity,24.0F),1.0F);dividerParams.leftMargin=TvUtils.dp(activity,8.0F);header.addView(divider,dividerParams);
        contentLayout.addView(header);
        // Two columns on tablets, otherwise five; a new row starts whenever index is a multiple of
        // columns.
        if(displayAlbums.isEmpty())contentLayout.addView(createLabel(14,"Nenhum álbum nesta lista."));int columns=TvUtils.isCompact(activity)?2:5;LinearLayout row=null;
        for(int index=0;index<displayAlbums.size();index++){Album a=displayAlbums.get(index);if(index%columns==0){row=activity.createRowLayout();row.setGravity(Gravity.TOP);contentLayout.addView(row,new LinearLayout.LayoutParams(-1,-2));}
            LinearLayout card=activity.createVerticalLayout();card.setPadding(TvUtils.dp(activity,9.0F),TvUtils.dp(activity,9.0F),TvUtils.dp(activity,9.0F),TvUtils.dp(activity,9.0F));
            ImageView artwork=createArtwork(a.artwork);((RequestBuilder)((RequestBuilder)com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(ApiStatus.resolveUrl(a.artwork)).override(TvUtils.dp(activity,200.0F),TvUtils.dp(activity,200.0F))).placeholder(ArtworkPlaceholder.create(activity))).into(artwork);
            card.addView(artwork,new LinearLayout.LayoutParams(-1,TvUtils.dp(activity,TvUtils.isCompact(activity)?126.0F:140.0F)));
            TextView name=createLabel(14,a.title);name.setTypeface(TvUtils.typeface(activity,true));name.setMaxLines(2);card.addView(name,new LinearLayout.LayoutParams(-1,TvUtils.dp(activity,44.0F)));
            TextView artist=createLabel(11,a.artist);artist.setMaxLines(1);artist.setTextColor(-3811086);card.addView(artist);
            TvUtils.makeFocusable(card,false);card.setBackground(new OutlineBackground(-13543336,TvUtils.dp(activity,12.0F),false));
            card.setTag("music-album-"+a.id);card.setContentDescription("Abrir álbum "+a.title+", "+a.artist);card.setOnClickListener(new PanelClickListener(this,a,10));
        // Pads the last row with weighted Space views, so cards keep the same width. Example: 7
        // albums in 5 columns leave 2 cards and 3 spaces in the second row.
        LinearLayout.LayoutParams cp=new LinearLayout.LayoutParams(0,-2,1.0F);cp.setMargins(TvUtils.dp(activity,4.0F),TvUtils.dp(activity,5.0F),TvUtils.dp(activity,4.0F),TvUtils.dp(activity,8.0F));row.addView(card,cp);}if(row!=null){while(row.getChildCount()<columns)row.addView(new Space(activity),new LinearLayout.LayoutParams(0,1,1.0F));}scrollView.scrollTo(0,0);}
    /**
     * labels and actions are parallel lists, and each entry is added to both at once so the tapped
     * index picks the matching action. The album entry needs an album id, and the remove entry
     * needs an open playlist.
     */
    public final void showTrackMenu(final Track track){ArrayList<String> labels=new ArrayList<>();ArrayList<Runnable> actions=new ArrayList<>();labels.add(library.favorites.contains(track.id)?"Remover dos favoritos":"Favoritar");actions.add(new TrackAction(0,track,this));labels.add(library.savedTracks.contains(track.id)?"Remover das músicas salvas":"Salvar música");actions.add(new TrackAction(1,track,this));labels.add("Adicionar à fila");actions.add(new TrackAction(2,track,this));labels.add("Adicionar à playlist");actions.add(new TrackAction(3,track,this));labels.add("Ver artista");actions.add(new TrackAction(4,track,this));if(TrackParser.hasAlbum(track.albumId)){labels.add("Abrir álbum");actions.add(new TrackAction(5,track,this));}if(section.equals("playlist")&&!selectedKey.isEmpty()){String id=selectedKey;labels.add("Remover desta playlist");actions.add(new PlaylistAction(9,this,id,track));}dialog=new AlertDialog.Builder(activity).setTitle(track.title).setItems(labels.toArray(new String[0]),new TrackMenuListener(this,actions,0)).setNegativeButton("Fechar",null).create();dialog.show();}
    /**
     * Does nothing before startSession or before the controls exist.
     */
    public final void updateUi(){if(!started||playButton==null)return;Track current=queue.current();nowPlayingText.setText(current==null?"Escolha uma música":current.title+" · "+current.artist+(queue.state.equals("loading")?" · Preparando…":""));playButton.setText(queue.playing?"Pausar":(queue.state.equals("error")?"Tentar novamente":"Reproduzir"));playButton.setContentDescription(playButton.getText());
        // Progress is on a 0..1000 scale, e.g. position 30000 of 120000 ms gives 250. It is not
        // updated while seeking, so a drag in progress is not overwritten.
        playButton.setEnabled(current!=null);shuffleButton.setText("Aleatório: "+(queue.shuffle?"sim":"não"));repeatButton.setText("Repetir: "+REPEAT_LABELS[queue.repeat]);long duration=player==null?0L:player.durationMs();seekBar.setEnabled(current!=null&&duration>0L);if(!seeking){int progress=duration<=0L?0:(int)Math.min(1_000L,queue.position*1_000L/duration);seekBar.setProgress(progress);}timeText.setText(formatTime(queue.position)+" / "+formatTime(duration));if(queue.state.equals("error"))statusText.setText(queue.error);
        MusicViewFactory view=renderer;
        // When a renderer exists, it overrides the text-style controls set above with its own
        // layout.
        if(view!=null){
            MusicPanel panel=view.panel;PlaybackQueue panelQueue=panel.queue;Track playing=panelQueue.current();
            panel.nowPlayingText.setText(playing!=null?playing.title:"Escolha uma música");
            view.subtitleText.setText(playing==null?"":playing.artist);
            String artworkUrl=playing==null?"":playing.artwork;
            // Artwork is reloaded only when the URL changes, so repeated updates do not restart
            // the image request.
            if(!artworkUrl.equals(view.artworkUrl)){view.artworkUrl=artworkUrl;((RequestBuilder)com.bumptech.glide.Glide.with(view.activity).load(ApiStatus.resolveUrl(artworkUrl)).placeholder(ArtworkPlaceholder.create(view.activity))).into(view.artwork);}
            // Icon-only layouts show no text on the play button
            panel.playButton.setText(view.compact?"":(panelQueue.playing?"Pausar":"Ouvir"));
            view.setIcon(panel.playButton,panelQueue.playing?"pause":"play");
            panel.shuffleButton.setText("");panel.repeatButton.setText("");
            panel.shuffleButton.setSelected(panelQueue.shuffle);panel.repeatButton.setSelected(panelQueue.repeat>0);
            panel.shuffleButton.setContentDescription("Aleatório: "+(panelQueue.shuffle?"sim":"não"));
            panel.repeatButton.setContentDescription("Repetir: "+REPEAT_LABELS[panelQueue.repeat]);
            panel.timeText.setText(formatTime(panelQueue.position));
            view.timeLabel.setText(formatTime(panel.player==null?0L:panel.player.durationMs()));
            // Runs last, after the shared controls are updated.
            view.refreshRows();
        }}
}
