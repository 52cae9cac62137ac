package unnamed;

import com.turboflix.tv.MainActivity;
import org.json.JSONObject;

public class MainActivityCallback implements Work, Consumer {
    public final MainActivity activity;
    public final int code;

    public MainActivityCallback(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public Object run() throws Exception {
        switch (code) {
            case 3: {
                // The list the current item plays from, for previous / next: an episode's series'
                // episodes, else the catalog's shown items of its type and category, or the item
                // alone when it isn't among them.
                MediaItem item = (MediaItem) activity.currentItem;
                if (item.episodes != null) {
                    return item.episodes;
                }
                java.util.ArrayList list = new java.util.ArrayList();
                for (MediaItem other : (java.util.List<MediaItem>) activity.repository.catalog.getOrDefault(item.type, java.util.Collections.emptyList())) {
                    if (other.categories.equals(item.categories) && !activity.repository.isHidden(other) && !activity.repository.isBlocked(other)) {
                        list.add(other);
                    }
                }
                return list.contains(item) ? list : java.util.Collections.singletonList(item);
            }
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }

    @Override
    public void accept(Object value) {
        switch (code) {
            case 0: {
                // A history entry plays again from where it stopped, behind the parental lock.
                JSONObject entry = (JSONObject) value;
                MediaItem item = activity.repository.history.item(entry);
                activity.runIfNotLocked(item, () -> activity.startPlayback(item, activity.playerContainer, true, entry.optLong("position")));
                return;
            }
            case 1: {
                // The activation is applied: the start goes on with it. The poll that brought it is
                // answered, so the route starts none (activationPollRunning held) and the next
                // comes at its minute.
                boolean polling = activity.activationPollRunning;
                activity.activationPollRunning = true;
                activity.startupRoute();
                activity.activationPollRunning = polling;
                return;
            }
            case 2:
                activity.showAuthError((String) value);
                return;
            case 4:
                activity.playList = (java.util.List) value;
                activity.startPlayback((MediaItem) activity.currentItem, activity.playerContainer, false, 0L);
                return;
            case 5:
                activity.showToast((String) value);
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
