/*
 * Wraps one client object and casts it to the type each role needs. getCall returns it as a
 * CallListener, and accept uses it as a ScreenHost to run the item through runIfNotLocked with a
 * kind 26 task. fetchWeather uses it as a WebClient for a blocking GET that returns the body text.
 */
package unnamed;

import java.io.IOException;

public final class WeatherFetcher implements CallFactory, Consumer {
    public final Object client;

    public WeatherFetcher(Object client) {
        this.client = client;
    }

    @Override
    public CallListener getCall(WebCall call) {
        return (CallListener) this.client;
    }

    @Override
    public void accept(Object value) {
        ScreenState state = (ScreenHost) this.client;
        ContentItem item = (ContentItem) value;
        state.host.runIfNotLocked(item, new TaskRunnable(item, state, 26));
    }

    public String fetchWeather(String url) throws IOException {
        WebClient client = (WebClient) this.client;
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        requestBuilder.header("User-Agent", "MaxPlayUltra/1.0");
        WebRequest request = requestBuilder.build();
        WebResponse response = new WebCall(client, request).execute();
        String string;
        try {
            WebResponseBody body;
            // An unsuccessful status or a missing body becomes an IOException with the code, e.g.
            // "Weather HTTP 404". Any failure closes the response, and a failure during close is
            // attached as suppressed.
            if (!response.isSuccessful() || (body = response.body) == null) {
                throw new IOException("Weather HTTP " + response.code);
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
