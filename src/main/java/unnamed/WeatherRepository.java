package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Weather cache of the home screen, with the executor that fetches it. */
public class WeatherRepository {
    public final AccountState state;
    /** The last temperature fetched for each city. */
    public final ConcurrentHashMap<String, WeatherEntry> entries = new ConcurrentHashMap<>();
    public boolean loading;
    public String lastCity = "";
    public long lastRequestTime;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public WeatherRepository(AccountState state) {
        this.state = state;
    }

    public WeatherEntry get(String city) {
        return entries.get(city);
    }
}
