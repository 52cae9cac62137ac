/*
 * A cached temperature with the epoch-millisecond time it was fetched.
 */
package unnamed;

public class WeatherEntry {
    public long fetchedAt;
    public double temp;
}
