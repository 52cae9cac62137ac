/*
 * A movie's details: title, "Carregando..." until the provider's VOD info (repository.loadDetails)
 * gives genre, year, duration, rating and plot; Assistir plays it (MainActivityDispatcher's default
 * code plays currentItem) and Trailer looks its trailer up (DispatchTask 14, "title trailer
 * oficial") behind a progress dialog, opening the found video or, on failure, DispatchTask.accept's
 * default case: the dialog closes with a toast.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

import org.json.JSONObject;

public class DetailScreen {
    public final MainActivity activity;
    public final MediaItem item;
    public TextView infoView;
    public Dialog progress;

    public DetailScreen(MainActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Opens the "details" screen of an item: its title bar, Back to the browser it came from (or
     * home), and the info line, which says "Carregando..." until the details arrive.
     */
    public static TextView open(MainActivity a, MediaItem item) {
        a.switchScreen("details", true);
        a.showTopBar(item.title);
        a.backAction = a.browser != null ? a.browser::show : new MainActivityDispatcher(a, 1);
        TextView infoView = TvUtils.createTextView(a, "Carregando...", 16.0f);
        infoView.setTag("details-info");
        int pad = TvUtils.dp(a, 16.0f);
        infoView.setPadding(pad, pad, pad, pad);
        a.contentLayout.addView(infoView);
        return infoView;
    }

    public void show() {
        MainActivity a = activity;
        infoView = open(a, item);
        LinearLayout buttons = a.createRowLayout();
        a.addFocusButton(buttons, "Assistir", new MainActivityDispatcher(a, 28));
        a.addFocusButton(buttons, "Trailer", this::findTrailer);
        buttons.getChildAt(0).setTag("details-play");
        buttons.getChildAt(1).setTag("details-trailer");
        a.contentLayout.addView(buttons);
        buttons.getChildAt(0).requestFocus();
        a.submitTask(() -> a.repository.loadDetails(item), value -> {
            JSONObject info = ((JSONObject) value).optJSONObject("info");
            if (info == null) {
                infoView.setText("Sem informações.");
                return;
            }
            String year = info.optString("releasedate");
            infoView.setText(info.optString("genre") + " · " + (year.length() >= 4 ? year.substring(0, 4) : "") + " · "
                    + info.optString("duration") + " · " + info.optString("rating") + "\n\n" + info.optString("plot"));
        }, error -> infoView.setText((String) error));
    }

    public void findTrailer() {
        progress = new AlertDialogBuilder(activity, "Buscando trailer...").dialog;
        activity.submitTask(new DispatchTask(activity, item, 14), url -> {
            if (progress.isShowing()) {
                progress.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) url)));
            }
        }, new DispatchTask(progress, activity, 14));
    }
}
