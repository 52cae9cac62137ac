/*
 * Wraps one client object and casts it to the type each role needs. create returns it as an
 * EventListener, and accept uses it as a CategoryBrowser to run the item through runIfNotLocked with a
 * kind 26 task. fetchWeather uses it as an OkHttpClient for a blocking GET that returns the body text.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class WeatherFetcher implements EventListener.Factory, Consumer {
    public final Object client;

    public WeatherFetcher(Object client) {
        this.client = client;
    }

    @Override
    public EventListener create(Call call) {
        return (EventListener) this.client;
    }

    @Override
    public void accept(Object value) {
        CategoryBrowser state = (CategoryBrowser) this.client;
        MediaItem item = (MediaItem) value;
        state.activity.runIfNotLocked(item, new TaskRunnable(item, state, 26));
    }

    public String fetchWeather(String url) throws IOException {
        OkHttpClient client = (OkHttpClient) this.client;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header("User-Agent", "MaxPlayUltra/1.0");
        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        String string;
        try {
            ResponseBody body;
            // An unsuccessful status or a missing body becomes an IOException with the code, e.g.
            // "Weather HTTP 404". Any failure closes the response, and a failure during close is
            // attached as suppressed.
            if (!response.isSuccessful() || (body = response.body()) == null) {
                throw new IOException("Weather HTTP " + response.code());
            }
            string = body.string();
        } catch (Throwable th) {
            try {
                response.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        response.close();
        return string;
    }
}
