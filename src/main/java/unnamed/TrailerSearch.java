/*
 * Queries the configured trailer endpoint with the title and turns each JSON result into a
 * MediaItem holding its title and URL. It returns the first URL, after an optional sort by year
 * distance. Missing configuration, a failed HTTP status and empty results all surface as
 * IOException, and malformed JSON as JSONException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The trailer search at the panel config's trailer address: find gives the URL of the video
 * whose title's year is nearest the query's (YearDistanceKey), the service's order deciding ties.
 */
public class TrailerSearch {
    public final AccountState repository;
    public final int kind;

    public TrailerSearch(AccountState repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    public Object find(String query) throws IOException, JSONException {
        String url = AssetUrls.get(repository, "trailer");
        if (url.isEmpty()) {
            throw new IOException("Busca de trailer não configurada.");
        }
        JSONArray results;
        // The query is URL-encoded and sent as q. Try-with-resources closes the response once the
        // body has been read into results.
        try (Response response = repository.client.newCall(new Request.Builder().url(url + "?q=" + Uri.encode(query)).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            results = new JSONObject(response.body().string()).getJSONArray("results");
        }
        ArrayList<MediaItem> videos = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            MediaItem video = new MediaItem();
            video.title = results.getJSONObject(i).optString("title");
            video.uri = Uri.parse(results.getJSONObject(i).optString("url"));
            videos.add(video);
        }
        if (videos.isEmpty()) {
            throw new IOException("Nenhum trailer encontrado.");
        }
        int year = TitleParser.extractYear(query);
        // When the query has no year, extractYear gives 0, so no sort happens and the service's
        // first result is returned.
        if (year > 0) {
            videos.sort(Comparator.comparingInt(new YearDistanceKey(year)));
        }
        return videos.get(0).uri.toString();
    }
}
