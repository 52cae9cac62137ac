package unnamed;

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
                throw new UnsupportedOperationException("pending: home");
        }
    }
}
