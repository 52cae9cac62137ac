/*
 * The login screen: the welcome artwork behind a form with the server address, user and password,
 * Entrar and Teste grátis. Entrar asks the provider for the typed account; Teste grátis asks the
 * panel, at the address kept in settings, for a trial account and then the provider for that one.
 * The request runs through submitTask with the form locked; a refusal goes to AuthResultHandler
 * (mode 0 login, 1 trial), and an accepted account is kept as the session before the start goes on.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class LoginScreen implements Work, Consumer {
    public final MainActivity activity;
    public LinearLayout form;
    public InputField serverField;
    public InputField userField;
    public InputField passwordField;
    public TextView messageView;
    public LoginOverlay overlay;
    /** The request in flight: 0 login, 1 free trial. */
    public int mode;
    public String server;
    public String username;
    public String password;

    public LoginScreen(MainActivity activity) {
        this.activity = activity;
    }

    public void show() {
        MainActivity a = activity;
        a.switchScreen("login", false);
        a.rootLayout.removeAllViews();
        a.rootLayout.addView(new WelcomeBackgroundView(new CatalogRefreshCallback(a)), new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        form = a.createVerticalLayout();
        int pad = TvUtils.dp(a, 24.0f);
        form.setPadding(pad, pad, pad, pad);
        form.setBackgroundColor(-871952868);
        serverField = addField("Endereço do servidor", false, "login-server");
        userField = addField("Usuário", false, "login-username");
        passwordField = addField("Senha", true, "login-password");
        messageView = TvUtils.createTextView(a, "", 14.0f);
        messageView.setTag("login-message");
        messageView.setTextColor(-15474);
        form.addView(messageView);
        LinearLayout buttons = a.createRowLayout();
        a.addFocusButton(buttons, "Entrar", () -> start(0));
        a.addFocusButton(buttons, "Teste grátis", () -> start(1));
        buttons.getChildAt(0).setTag("login-enter");
        buttons.getChildAt(1).setTag("login-trial");
        form.addView(buttons);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(TvUtils.isCompact(a) ? MATCH_PARENT : TvUtils.dp(a, 420.0f), WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(TvUtils.dp(a, 16.0f), 0, TvUtils.dp(a, 16.0f), 0);
        a.rootLayout.addView(form, params);
        serverField.requestFocus();
    }

    private InputField addField(String hint, boolean secret, String tag) {
        InputField field = activity.createInputField(hint, secret);
        field.setTag(tag);
        form.addView(field, new LinearLayout.LayoutParams(MATCH_PARENT, TvUtils.dp(activity, 52.0f)));
        return field;
    }

    /** Entrar (0) or Teste grátis (1): a bad server address stops Entrar with its message. */
    public void start(int mode) {
        if (activity.loading) {
            return;
        }
        messageView.setText("");
        if (mode == 0) {
            try {
                server = ProviderUtils.normalizeServerUrl(serverField.getText().toString());
            } catch (IllegalArgumentException e) {
                messageView.setText(e.getMessage());
                return;
            }
            username = userField.getText().toString();
            password = passwordField.getText().toString();
        }
        this.mode = mode;
        activity.loading = true;
        MainActivity.setViewsEnabled(form, false);
        overlay = new LoginOverlay(activity);
        activity.rootLayout.addView(overlay, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        activity.submitTask(this, this, new AuthResultHandler(activity, overlay, form, messageView, mode));
    }

    /** On the executor: the trial (mode 1), then the provider's account and its check. */
    @Override
    public Object run() throws Exception {
        AccountState repository = activity.repository;
        if (mode == 1) {
            String panel = repository.settings.optString(repository.settingsKey);
            if (panel.isEmpty()) {
                throw new IOException("Endereço do painel não configurado.");
            }
            String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            JSONObject trial = request(panel + "/trial?id=" + Uri.encode(String.valueOf(device)));
            server = ProviderUtils.normalizeServerUrl(trial.getString("server"));
            username = trial.getString("username");
            password = trial.getString("password");
        }
        JSONObject login = request(server + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password));
        JSONObject user = login.optJSONObject("user_info");
        String error = ProviderUtils.getAccountStatusError(user != null ? user : new JSONObject(), System.currentTimeMillis() / 1000L);
        if (error != null) {
            throw new IOException(error);
        }
        repository.saveSession(server, username, password, login);
        return login;
    }

    /** The account passed: the session is kept, so the start goes on past the login. */
    @Override
    public void accept(Object value) {
        activity.rootLayout.removeView(overlay);
        activity.loading = false;
        activity.startupRoute();
    }

    /** GET answering JSON; a refusal's text is its "error", or the HTTP status. */
    private JSONObject request(String url) throws Exception {
        try (Response response = activity.repository.client.newCall(new Request.Builder().url(url).build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                String error = body.trim().startsWith("{") ? new JSONObject(body).optString("error") : "";
                throw new IOException(error.isEmpty() ? "HTTP " + response.code() : error);
            }
            return new JSONObject(body);
        }
    }
}
