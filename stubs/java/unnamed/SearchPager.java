// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one list of the music service page by page: a search, or an album or playlist (which also
 * gives title, artist and thumbnail).
 */
public class SearchPager {
    public final String url;
    public String title = "";
    public String artist = "";
    public List thumbnail = new ArrayList();
    private SearchPage first;

    public SearchPager(String url) {
        this.url = url;
    }

    public void start() throws IOException, ServiceException {
        first = fetch(url);
    }

    public SearchPage firstPage() throws IOException, ServiceException {
        return first;
    }

    public SearchPage nextPage(PageToken token) throws IOException, ServiceException {
        return fetch(token.url);
    }

    private SearchPage fetch(String address) throws IOException, ServiceException {
        try (Response response = MusicClients.calls.newCall(new Request.Builder().url(address).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ServiceException("HTTP " + response.code());
            }
            JSONObject answer = new JSONObject(response.body().string());
            title = answer.optString("title", title);
            artist = answer.optString("artist", artist);
            thumbnail = strings(answer.optJSONArray("thumbnails"));
            SearchPage page = new SearchPage();
            page.items = new ArrayList();
            JSONArray items = answer.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                String type = o.getString("type");
                MusicItem item;
                if (type.equals("song")) {
                    SongItem song = new SongItem();
                    song.artist = o.optString("artist");
                    song.album = o.optString("album", null);
                    song.duration = o.optLong("duration");
                    item = song;
                } else if (type.equals("album")) {
                    AlbumItem album = new AlbumItem();
                    album.artist = o.optString("artist");
                    item = album;
                } else {
                    item = new ArtistItem();
                }
                item.url = o.getString("url");
                item.title = o.optString("title");
                item.thumbnail = strings(o.optJSONArray("thumbnails"));
                page.items.add(item);
            }
            page.continuation = answer.isNull("next") ? null : new PageToken(answer.getString("next"));
            return page;
        } catch (JSONException e) {
            throw new ServiceException("unreadable answer: " + e.getMessage());
        }
    }

    private static List strings(JSONArray array) {
        List out = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            out.add(array.optString(i));
        }
        return out;
    }
}
