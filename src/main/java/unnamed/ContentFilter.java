package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Category ids that highlights leave out: hidden per type, adult in general and adult per type. */
public class ContentFilter {
    public TreeSet hiddenMovies;
    public TreeSet hiddenSeries;
    public TreeSet adultCategories;
    public TreeSet adultMovieCategories;
    public TreeSet adultSeriesCategories;

    /**
     * key names the session the sets were read for (user agent, signature and server profile); the
     * category maps go from id to name, and the adult sets per type hold the ids of adult names.
     */
    public ContentFilter(String key, Set hiddenMovies, Set hiddenSeries, Set adultCategories, HashMap movieCategories, HashMap seriesCategories) {
        this.hiddenMovies = new TreeSet(hiddenMovies);
        this.hiddenSeries = new TreeSet(hiddenSeries);
        this.adultCategories = new TreeSet(adultCategories);
        this.adultMovieCategories = adultIds(movieCategories);
        this.adultSeriesCategories = adultIds(seriesCategories);
    }

    private static TreeSet adultIds(HashMap<Object, Object> categories) {
        TreeSet ids = new TreeSet();
        for (Map.Entry<Object, Object> entry : categories.entrySet()) {
            if (ProviderUtils.isAdultContent(String.valueOf(entry.getValue()))) ids.add(entry.getKey());
        }
        return ids;
    }
}
