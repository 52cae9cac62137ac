package unnamed;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

/** Category ids that highlights leave out: hidden per type, adult in general and adult per type. */
public class ContentFilter {
    public TreeSet hiddenMovies;
    public TreeSet hiddenSeries;
    public TreeSet adultCategories;
    public TreeSet adultMovieCategories;
    public TreeSet adultSeriesCategories;

    public ContentFilter(String key, Set hiddenMovies, Set hiddenSeries, Set adultCategories, HashMap movieCategories, HashMap seriesCategories) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
