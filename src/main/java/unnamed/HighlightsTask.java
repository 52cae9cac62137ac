/*
 * Carries a tab's movies, series, filter and sort flag to a worker, where run passes them to
 * MainTabsController.filterHighlights and returns its result.
 */
package unnamed;

import java.util.List;

/** Background work that picks the highlights of one tab. */
public class HighlightsTask implements Work {
    public final List movies;
    public final List series;
    public final ContentFilter filter;
    /**
     * Passed on unchanged as filterHighlights' last argument.
     */
    public final boolean sortByDateOnly;

    public HighlightsTask(List movies, List series, ContentFilter filter, boolean sortByDateOnly) {
        this.movies = movies;
        this.series = series;
        this.filter = filter;
        this.sortByDateOnly = sortByDateOnly;
    }

    @Override
    public Object run() throws Exception {
        return MainTabsController.filterHighlights(movies, series, filter, sortByDateOnly);
    }
}
