package unnamed;

import org.json.JSONObject;

/**
 * Background load of the two sports feeds for one request id: each starts from its cache and is
 * refreshed (forced or when a minute old); the results are merged on the main thread unless a newer
 * request or pause has moved requestId on.
 */
public class FeedLoadTask implements Runnable {
    public final SportsPanel panel;
    public final boolean force;
    public final int requestId;

    public FeedLoadTask(SportsPanel panel, boolean force, int requestId) {
        this.panel = panel;
        this.force = force;
        this.requestId = requestId;
    }

    /** Shows the cached feeds, if there are any, before the refresh. */
    public void showCached() {
        JSONObject login = panel.repository.getLoginJson(false);
        FeedResult primary = panel.loadCachedFeed(FeedRequest.create(login, false));
        FeedResult secondary = panel.loadCachedFeed(FeedRequest.create(login, true));
        if (primary.fetchedAt != 0L || secondary.fetchedAt != 0L) post(primary, secondary, "", false);
    }

    @Override
    public void run() {
        JSONObject login = panel.repository.getLoginJson(false);
        FeedResult[] results = new FeedResult[2];
        String message = "";
        for (int i = 0; i < 2; i++) {
            FeedRequest request = FeedRequest.create(login, i == 1);
            results[i] = panel.loadCachedFeed(request);
            try {
                FeedResult fresh = panel.refreshFeed(request, results[i], force);
                // null: no API key (refreshFeed has said so and made no request); the cache stays.
                if (fresh == null) message = "Configure a API de futebol no painel.";
                else results[i] = fresh;
            } catch (Exception e) {
                if (Thread.currentThread().isInterrupted()) return;
                message = "Não foi possível atualizar os jogos.";
            }
        }
        post(results[0], results[1], message, true);
    }

    private void post(FeedResult primary, FeedResult secondary, String message, boolean done) {
        panel.activity.mainHandler.post(() -> {
            if (panel.requestId != requestId) return;
            if (done) panel.loading = false;
            panel.mergeFeeds(primary, secondary, message);
        });
    }
}
