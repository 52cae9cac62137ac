/*
 * The settings screen: the default video quality, the weather city, the home clock's time zone and
 * 12-hour format, the panel address, the parental PIN, the DNS tunnel, the catalogue refresh and
 * leaving the account. Each row shows its current value; the text rows are typed in a
 * TextInputDialog, and the outcome of an action goes to the status line under the rows.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.turboflix.tv.MainActivity;

import java.net.InetSocketAddress;

import org.json.JSONException;

public class SettingsMenu {
    /** The default video quality choices; the pref video_quality keeps the index (0 = automatic). */
    public static final String[] QUALITIES = {"Automática", "1080p", "720p", "480p"};
    /** The DNS tunnel's periods in hours; the chosen one goes through the VPN consent's request code. */
    public static final int[] TUNNEL_HOURS = {1, 8, 24};

    public Context context;
    public AccountState settings;
    public final MainActivity activity;
    public final AccountActions actions;
    public LinearLayout list;
    public StatusText status;

    public SettingsMenu(MainActivity activity) {
        this.activity = activity;
        context = activity;
        settings = activity.repository;
        actions = new AccountActions(settings);
    }

    public void show() {
        MainActivity a = activity;
        a.switchScreen("settings", true);
        a.showTopBar("Configurações");
        a.backAction = new MainActivityDispatcher(a, 1);
        list = a.createVerticalLayout();
        list.setPadding(TvUtils.dp(a, 16.0f), 0, TvUtils.dp(a, 16.0f), 0);
        ScrollView scroll = new ScrollView(a);
        scroll.addView(list);
        a.contentLayout.addView(scroll, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0f));
        status = new StatusText(a);
        status.setTag("settings-status");
        status.setTextColor(-4868683);
        status.setPadding(TvUtils.dp(a, 20.0f), TvUtils.dp(a, 8.0f), TvUtils.dp(a, 20.0f), TvUtils.dp(a, 12.0f));
        a.contentLayout.addView(status);
        render();
    }

    /** The rows with the current values; the focus stays on the row that had it. */
    public void render() {
        View focused = list.findFocus();
        while (focused != null && focused.getParent() != list) {
            focused = (View) focused.getParent();
        }
        int index = Math.max(0, list.indexOfChild(focused));
        list.removeAllViews();
        AccountState s = settings;
        addButton("settings-quality", "Qualidade padrão: " + QUALITIES[s.prefs.getInt("video_quality", 0)], new TaskRunnable(this, QUALITIES, 10));
        addField("settings-weather", "Cidade do clima", s.settings.optString("weather_city"), value -> store("weather_city", value));
        addField("settings-timezone", "Fuso horário do relógio", s.prefs.getString("home_timezone", "America/Sao_Paulo"), value -> {
            s.prefs.edit().putString("home_timezone", (String) value).apply();
            render();
        });
        boolean clock12 = s.prefs.getBoolean("clock12", false);
        addButton("settings-clock", "Relógio: " + (clock12 ? "12 horas" : "24 horas"), () -> {
            s.prefs.edit().putBoolean("clock12", !clock12).apply();
            render();
        });
        addField("settings-panel", "Endereço do painel", s.settings.optString(s.settingsKey), value ->
                activity.submitTask(new DispatchTask(actions, value, 12), result -> {
                    saveSettings();
                    new TaskRunnable(status, "Endereço do painel salvo.", 11).run();
                }, error -> new TaskRunnable(status, (String) error, 11).run()));
        addButton("settings-pin", "PIN parental: " + (s.prefs.getString("pin_hash", "").isEmpty() ? "não definido" : "definido"), () -> new CodeEntryFlow(this));
        addField("settings-dns", "Servidor DNS do túnel", s.settings.optString("dns_server"), value -> store("dns_server", value));
        addButton("settings-tunnel", "Túnel DNS", this::showTunnelDialog);
        addButton("settings-refresh", "Atualizar catálogo", this::refreshCatalog);
        addButton("settings-logout", "Sair da conta", this::confirmLogout);
        list.getChildAt(Math.min(index, list.getChildCount() - 1)).requestFocus();
    }

    private void addButton(String tag, String label, Runnable action) {
        activity.addFocusButton(list, label, action);
        list.getChildAt(list.getChildCount() - 1).setTag(tag);
    }

    /** A text row: its value is typed in a TextInputDialog and, once accepted, handed to store. */
    private void addField(String tag, String label, String value, ValueConsumer store) {
        InputField field = activity.createInputField(label, false);
        field.setText(value);
        field.setTag(tag);
        field.setKeyListener(null);
        field.setFocusable(true);
        field.setOnClickListener(view -> new TextInputDialog(activity, label, field, store));
        LinearLayout row = activity.createRowLayout();
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(TvUtils.createTextView(activity, label, 16.0f), new LinearLayout.LayoutParams(TvUtils.dp(activity, 220.0f), WRAP_CONTENT));
        row.addView(field, new LinearLayout.LayoutParams(0, TvUtils.dp(activity, 52.0f), 1.0f));
        list.addView(row);
    }

    private void store(String key, Object value) {
        try {
            settings.settings.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        saveSettings();
    }

    /** The settings are kept in the preferences, where the repository loads them at the next start. */
    public void saveSettings() {
        settings.prefs.edit().putString("settings", settings.settings.toString()).apply();
        render();
    }

    /** The tunnel's periods; a choice asks for the VPN consent (MainTaskRunnable kind 5). */
    private void showTunnelDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity, "Túnel DNS");
        dialog.contentView.setTag("tunnel-dialog");
        InetSocketAddress server = DnsTunnel.serverSetting(settings);
        dialog.setMessage(server == null ? "Nenhum servidor DNS definido: defina o Servidor DNS do túnel."
                : "Responde às consultas DNS deste aparelho pelo servidor " + server.getHostString() + ":" + server.getPort() + ".");
        for (int hours : TUNNEL_HOURS) {
            dialog.addButton(hours + (hours == 1 ? " hora" : " horas"), view -> new MainTaskRunnable(dialog, hours, activity, 5).run());
        }
        dialog.addButton("Desligar", view -> {
            activity.stopService(new Intent(activity, DnsTunnel.class));
            dialog.dialog.dismiss();
        });
        dialog.setInitialFocus(dialog.buttonRow.getChildAt(0));
    }

    /** Rebuilds the catalogue under the overlay (DispatchTask run 13). */
    private void refreshCatalog() {
        LoginOverlay overlay = new LoginOverlay(activity);
        activity.rootLayout.addView(overlay, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        activity.submitTask(new DispatchTask(actions, overlay, 13), result -> {
            activity.rootLayout.removeView(overlay);
            new TaskRunnable(status, "Catálogo atualizado.", 11).run();
        }, error -> {
            activity.rootLayout.removeView(overlay);
            new TaskRunnable(status, (String) error, 11).run();
        });
    }

    /** Leaving the account forgets the stored session and goes back to the login. */
    private void confirmLogout() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity, "Sair da conta");
        dialog.contentView.setTag("logout-dialog");
        dialog.setMessage("O aparelho volta para a tela de login.");
        Runnable logout = () -> {
            settings.prefs.edit().remove("credentials").apply();
            settings.loggedIn = false;
            new MainActivityDispatcher(activity, 14).run();
        };
        dialog.addButton("Sair", view -> new TaskRunnable(dialog, logout, 17).run());
        dialog.addButton("Cancelar", new DismissClickListener(dialog.dialog, 0));
        dialog.setInitialFocus(dialog.buttonRow.getChildAt(1));
    }
}
