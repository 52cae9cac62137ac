/*
 * Carries one dispatch request, made of an index with title and body text, to
 * MediaDispatcher.dispatch, either directly or through the repository's executor.
 */
package unnamed;

/*
 * Action 0 hands the dispatch to the repository's executor; any other
 * action runs the dispatch on the current thread.
 */
public final class DispatchTask2 implements Runnable {
    public final int action;
    public final MediaDispatcher owner;
        public final int index;
        public final String titleText;
        public final String bodyText;

        public DispatchTask2(MediaDispatcher outer, int index, String titleText, String bodyText, int action) {
            this.action = action;
            this.owner = outer;
            this.index = index;
            this.titleText = titleText;
            this.bodyText = bodyText;
        }

    @Override
    public void run() {
        switch (this.action) {
            default: {
                MediaDispatcher.dispatch(owner, index, titleText, bodyText);
                break;
            }
            case 0: {
                // The queued copy uses action 1, so on the executor it takes the default branch
                // and dispatches instead of queueing itself again.
                owner.activity.repository.executor.execute(
                        new DispatchTask2(owner, index, titleText, bodyText, 1));
                break;
            }
        }
    }
}
