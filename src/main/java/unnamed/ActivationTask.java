package unnamed;

import com.turboflix.tv.MainActivity;

import org.json.JSONObject;

/**
 * Applies the panel's activation answer (kind 1) and builds this device's catalogue: the account the
 * panel gives the device, if any, is checked at the provider and kept as the login keeps it, then
 * the catalogue is loaded and the answer's revision stored. A refusal or a failed load puts the
 * earlier session back; so does running out of memory, which ends the activation through done
 * (MainTaskRunnable 7), and the success result that follows is dropped, since it moved the screen on.
 */
public class ActivationTask implements Work {
    public final int kind;
    public final MainActivity activity;
    public final JSONObject account;
    public final OverlayTask done;
    /** The screen version the activation was asked from (the "sync" screen). */
    public final int version;

    public ActivationTask(int kind, MainActivity activity, JSONObject account, OverlayTask done) {
        this.kind = kind;
        this.activity = activity;
        this.account = account;
        this.done = done;
        this.version = activity.screenVersion;
    }

    @Override
    public Object run() throws Exception {
        if (kind != 1) {
            throw new IllegalArgumentException("kind " + kind);
        }
        activity.activationInProgress = true;
        AccountState repository = activity.repository;
        SessionSnapshot backup = new SessionSnapshot(repository);
        try {
            if (account.has("username")) {
                LoginScreen login = new LoginScreen(activity);
                login.server = ProviderUtils.normalizeServerUrl(account.getString("server"));
                login.username = account.getString("username");
                login.password = account.getString("password");
                login.run();
            }
            repository.refreshCatalog(true, new CatalogRefreshCallback(activity), false);
            repository.revision = account.optInt("revision");
            repository.prefs.edit().putString("selected_profile_revision", String.valueOf(repository.revision)).apply();
        } catch (Exception e) {
            backup.restore(repository);
            throw e;
        } catch (OutOfMemoryError e) {
            backup.restore(repository);
            activity.mainHandler.post(new MainTaskRunnable(activity, version, done, 7));
        } finally {
            // The activation ends here, also when its result is dropped because the screen changed.
            activity.activationInProgress = false;
        }
        return account;
    }
}
