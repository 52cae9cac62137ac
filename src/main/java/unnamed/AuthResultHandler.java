/*
 * Receives an error message after a failed login (mode 0) or a failed free-trial request (any
 * other mode) and turns it into UI feedback. Both paths first remove the loading overlay from the
 * activity's root layout, call setViewsEnabled on the loading layout with true, and clear the
 * activity's loading flag. After that they either show a dialog or hand the message to the
 * activity.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

public final class AuthResultHandler implements Consumer {
    public final int mode;
    public final MainActivity activity;
    public final LoginOverlay loadingView;
    public final LinearLayout loadingLayout;
    public final TextView messageView;

    public AuthResultHandler(MainActivity activity, LoginOverlay loadingView, LinearLayout loadingLayout, TextView messageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.loadingView = loadingView;
        this.loadingLayout = loadingLayout;
        this.messageView = messageView;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                String entered = (String) obj;
                activity.rootLayout.removeView(loadingView);
                MainActivity.setViewsEnabled(loadingLayout, true);
                activity.loading = false;
                messageView.setText("");
                // A null or empty message skips the dialog. Otherwise the normalized text is
                // searched for "senha invalid", and only a match shows the dedicated dialog.
                if (!StringUtils.isEmpty(entered) && ProviderUtils.normalizeText(entered).contains("senha invalid")) {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(activity, "Não foi possível entrar");
                    dialog.contentView.setTag("login-error-dialog");
                    dialog.setMessage(StringUtils.cleanText(entered));
                    dialog.addButton("Voltar", new DismissClickListener(dialog.dialog, 0));
                    dialog.addButton("Fale com Suporte", new SupportClickListener(activity, dialog, 0));
                    // Child 1 of the button row is the support button because it was added second,
                    // and it gets a headphones icon sized 22 dp.
                    Button supportButton = (Button) dialog.buttonRow.getChildAt(1);
                    int size = TvUtils.dp(activity, 22.0f);
                    int color = IconMetrics.iconColor;
                    supportButton.setCompoundDrawables(new IconDrawable("headphones", size, color), null, null, null);
                    // Focus starts on the first button, "Voltar", so a remote lands on it rather
                    // than on support.
                    dialog.setInitialFocus(dialog.buttonRow.getChildAt(0));
                } else {
                    // All other login errors go to the activity's generic auth error display.
                    activity.showAuthError(entered);
                }
                return;
            default:
                String entered2 = (String) obj;
                activity.loading = false;
                activity.rootLayout.removeView(loadingView);
                MainActivity.setViewsEnabled(loadingLayout, true);
                activity.loading = false;
                // The trial path always leaves a fixed message in messageView and always shows a
                // dialog. Its support listener is built with 1 where the login path passes 0.
                messageView.setText("Não foi possível concluir o teste grátis.");
                AlertDialogBuilder trialDialog = new AlertDialogBuilder(activity, "Teste grátis indisponível");
                trialDialog.contentView.setTag("trial-error-dialog");
                trialDialog.setMessage(StringUtils.cleanText(entered2));
                trialDialog.addButton("Voltar ao login", new DismissClickListener(trialDialog.dialog, 0));
                trialDialog.addButton("Fale com Suporte", new SupportClickListener(activity, trialDialog, 1));
                trialDialog.setInitialFocus(trialDialog.buttonRow.getChildAt(0));
                return;
        }
    }
}
