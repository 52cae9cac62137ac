package unnamed;

import android.util.Log;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Background weather fetch for a city; runs onLoaded afterwards. */
public class WeatherLoadTask implements Runnable {
    public final int kind;
    public final WeatherRepository weather;
    public final String city;
    public final Runnable onLoaded;

    public WeatherLoadTask(int kind, WeatherRepository weather, String city, Runnable onLoaded) {
        this.kind = kind;
        this.weather = weather;
        this.city = city;
        this.onLoaded = onLoaded;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                // The weather service's address comes from the panel config; a failed fetch keeps
                // the old entry, and the callback runs either way so the clock text is redrawn.
                try {
                    String url = AssetUrls.get(weather.state, "weather");
                    if (!url.isEmpty() && !city.isEmpty()) {
                        String body = new WeatherFetcher(weather.state.client).fetchWeather(url + "?city=" + URLEncoder.encode(city, StandardCharsets.UTF_8.name()));
                        WeatherEntry entry = new WeatherEntry();
                        entry.temp = new JSONObject(body).getDouble("temp");
                        entry.fetchedAt = System.currentTimeMillis();
                        weather.entries.put(city, entry);
                    }
                } catch (Exception e) {
                    Log.w("Weather", "Weather fetch failed: " + e);
                } finally {
                    synchronized (weather) {
                        weather.loading = false;
                    }
                }
                onLoaded.run();
                return;
        }
    }
}
