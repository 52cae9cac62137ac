package unnamed;

import android.view.View;

/** Clicks by code: 10 opens an album card (music panel), 3 opens a highlights poster's item. */
public class PanelClickListener implements View.OnClickListener {
    public final Object panel;
    public final Object value;
    public final int code;

    public PanelClickListener(Object panel, Object value, int code) {
        this.panel = panel;
        this.value = value;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 3:
                // A highlights poster opens its item.
                ((MainTabsController) panel).activity.open((MediaItem) value);
                break;
            case 10:
                ((MusicPanel) panel).openAlbum(((Album) value).id);
                break;
        }
    }
}
