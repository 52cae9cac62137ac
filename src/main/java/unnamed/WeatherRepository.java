package unnamed;

import java.util.concurrent.ExecutorService;

/** Weather cache of the home screen, with the executor that fetches it. */
public class WeatherRepository {
    public boolean loading;
    public String lastCity = "";
    public long lastRequestTime;
    public ExecutorService executor;

    public WeatherEntry get(String city) {
        throw new UnsupportedOperationException("pending: home");
    }
}
