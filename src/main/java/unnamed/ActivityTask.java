/*
 * Runs account steps for MainActivity, with action choosing the step. Action 0 runs in the
 * background, compares the stored account with the repository and checks expiry, and action 2
 * fetches the account; both post their results to the main handler. Actions 1 and 3 run on the
 * main thread and act only while the activity is not stopped and screenVersion still equals the
 * token, so results for an older screen are dropped.
 */
package unnamed;

import com.turboflix.tv.MainActivity;

import org.json.JSONObject;

public final class ActivityTask implements Runnable {
  public final int action;
  public final MainActivity activity;
  /**
   * A screen version captured when the task was made and compared with screenVersion before any
   * screen change.
   */
  public final int token;

  public ActivityTask(MainActivity activity, int token, int action) {
    this.action = action;
    this.activity = activity;
    this.token = token;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0: {
        MainActivity activity = this.activity;
        int token = this.token;
        try {
          activity.repository.prepare();
          JSONObject account = NavigationActions.loadAccount(activity.repository);
          // A refresh is forced when the stored account asks for one, or when server, username or
          // a stored password differs from the repository.
          boolean forceRefresh = account.optBoolean("refresh_profile")
                  || !activity.repository.serverUrl.equals(ProviderUtils.normalizeServerUrl(account.getString("server")))
                  || !activity.repository.username.equals(account.getString("username"))
                  || (account.has("password") && !activity.repository.password.equals(account.getString("password")));
          // exp_date is in seconds and 0 means no expiry; with exp_date 1000 and a current time of
          // 2000 seconds the account counts as expired.
          long expDate = activity.repository.account.optLong("exp_date", 0L);
          // No restart is scheduled while the account screen is already showing.
          if (!activity.currentScreen.equals("account") && (forceRefresh || (expDate > 0L
                  && expDate <= System.currentTimeMillis() / 1000L))) {
            activity.mainHandler.post(new ActivityTask(activity, token, 1));
          }
        } catch (Exception e) {
          String detail = StringUtils.describe(e);
          // Errors whose description has no text are dropped without any message.
          if (StringUtils.hasText(detail)) {
            activity.mainHandler.post(new MainTaskRunnable(activity, token, detail, 8));
          }
        } finally {
          // Runs on success and on failure alike.
          activity.mainHandler.post(new MainActivityDispatcher(activity, 17));
        }
        return;
      }
      case 1: {
        MainActivity activity = this.activity;
        int token = this.token;
        if (!activity.pausedForStop && activity.screenVersion == token) {
          activity.startupRoute();
        }
        return;
      }
      case 2: {
        MainActivity activity = this.activity;
        int token = this.token;
        try {
          JSONObject account = activity.repository.fetchAccount();
          activity.mainHandler.post(new MainTaskRunnable(activity, token, account, 9));
        } catch (Exception e) {
          // A failed fetch shows the deactivated message only when offline fallback is on and the
          // error has a description; otherwise it is ignored.
          if (activity.repository.offlineFallback
                  && StringUtils.hasText(StringUtils.describe(e))) {
            activity.mainHandler.post(new ActivityTask(activity, token, 3));
          }
        } finally {
          activity.mainHandler.post(new MainActivityDispatcher(activity, 23));
        }
        return;
      }
      default: {
        MainActivity activity = this.activity;
        int token = this.token;
        // On the account screen the message is shown only if no view tagged "account-error"
        // exists, so it is not shown twice.
        if (!activity.pausedForStop && activity.screenVersion == token
                && (!activity.currentScreen.equals("account") || activity.rootLayout.findViewWithTag("account-error") == null)) {
          activity.showAuthError("Conta desativada. Fale com o suporte.");
        }
      }
    }
  }
}
