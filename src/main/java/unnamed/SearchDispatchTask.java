/*
 * Carries one search request, made of its token, the query and its normalized text, to
 * MediaDispatcher.dispatch, either directly or through the repository's executor.
 */
package unnamed;

/*
 * Action 0 hands the dispatch to the repository's executor; any other
 * action runs the dispatch on the current thread.
 */
public final class SearchDispatchTask implements Runnable {
    public final int action;
    public final MediaDispatcher owner;
        public final int token;
        public final String query;
        public final String normalizedQuery;

        public SearchDispatchTask(MediaDispatcher outer, int token, String query, String normalizedQuery, int action) {
            this.action = action;
            this.owner = outer;
            this.token = token;
            this.query = query;
            this.normalizedQuery = normalizedQuery;
        }

    @Override
    public void run() {
        switch (this.action) {
            default: {
                MediaDispatcher.dispatch(owner, token, query, normalizedQuery);
                break;
            }
            case 0: {
                // The queued copy uses action 1, so on the executor it takes the default branch
                // and dispatches instead of queueing itself again.
                owner.activity.repository.executor.execute(
                        new SearchDispatchTask(owner, token, query, normalizedQuery, 1));
                break;
            }
        }
    }
}
