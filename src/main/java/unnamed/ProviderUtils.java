/*
 * Provides text and validation helpers for a provider login and catalog. It checks the account
 * status in a login response, flags adult labels, tests watch progress and normalizes server
 * addresses. It also ranks titles into categories. Most text checks first pass through
 * normalizeText, so accents and letter case never affect a match.
 */
package unnamed;

import java.net.URI;
import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class ProviderUtils {
    public static final Pattern diacriticsPattern = Pattern.compile("\\p{M}+");
    /**
     * Used with matches() on normalized text; the surrounding .* make it act as a substring test.
     */
    public static final Pattern adultPattern = Pattern.compile(".*(adult|xxx|porn|18\\+).*");
    public static final Pattern shortCodePattern = Pattern.compile("[a-z0-9]{1,8}");

    /**
     * Checks run in a fixed order. Any status containing "expir" returns the expired-subscription
     * message at once. Otherwise the checks are: disabled, banned or blocked, auth not equal to 1,
     * and status not exactly "active". Last comes exp_date, in seconds: a value of 0, a missing
     * value or a future value yields null, meaning the account is valid. For example, status
     * "Active", auth 1, exp_date 100 and nowSec 200 give the expired message.
     */
    public static String getAccountStatusError(JSONObject player, long nowSec) {
        String status = normalizeText(player.optString("status"));
        if (!status.contains("expir")) {
            if (status.contains("disabl")) {
                return "Conta desativada pelo servidor.";
            }
            if (status.contains("ban") || status.contains("block")) {
                return "Conta bloqueada pelo servidor.";
            }
            if (player.optInt("auth", 0) != 1) {
                return "Usuário ou senha inválidos.";
            }
            if (!status.equals("active")) {
                return "Conta não está ativa.";
            }
            long expDate = player.optLong("exp_date", 0L);
            if (expDate <= 0L || expDate > nowSec) {
                return null;
            }
        }
        return "Assinatura vencida. Entre em contato com o suporte.";
    }

    public static boolean isAdultContent(String label) {
        return adultPattern.matcher(normalizeText(label)).matches();
    }

    public static boolean isNearlyComplete(long ms, long duration) {
        // Counts as nearly complete at 95% or more. For example, 9500 of 10000 is true. A duration
        // of zero or less is always false.
        return duration > 0 && ((double) ms) >= ((double) duration) * 0.95d;
    }

    public static String normalizeText(String text) {
        // A null input becomes "". NFD splits accented letters into a base letter plus combining
        // marks, which diacriticsPattern then removes. Lower-casing in Locale.ROOT keeps the
        // result the same on every device, so "Animação" becomes "animacao".
        String full = Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD);
        return diacriticsPattern.matcher(full).replaceAll("").toLowerCase(Locale.ROOT);
    }

    public static String normalizeServerUrl(String value) {
        try {
            URI parsed = new URI(value.trim());
            String scheme = parsed.getScheme() == null ? "" : parsed.getScheme().toLowerCase(Locale.ROOT);
            // Only plain http(s) addresses without credentials, query or fragment are accepted
            if (!scheme.equals("http") && !scheme.equals("https") || parsed.getHost() == null || parsed.getUserInfo() != null
                    || parsed.getQuery() != null || parsed.getFragment() != null) {
                throw new IllegalArgumentException();
            }
            // Strips trailing slashes, so "/api//" becomes "/api" and "/" becomes "".
            String path = parsed.getPath() != null ? parsed.getPath().replaceAll("/+$", "") : "";
            int port = parsed.getPort();
            if ((scheme.equals("http") && port == 80) || (scheme.equals("https") && port == 443)) {
                port = -1;
            }
            return new URI(scheme, null, parsed.getHost().toLowerCase(Locale.ROOT), port, path, null, null).toString();
        } catch (Exception erro) {
            AdapterChecks.fail("Endereço do servidor inválido.");
            return null;
        }
    }

    /**
     * Returns a rank: 0 for anime and 1 for animation in Portuguese or English. Crunchyroll and
     * Funimation, matched after removing every non-alphanumeric character so "Crunchy-Roll" still
     * counts, get 2 and 3. Everything else gets Integer.MAX_VALUE.
     */
    public static int classifyCategory(String title) {
        String normalizedTitle = normalizeText(title);
        if (normalizedTitle.contains("anime")) {
            return 0;
        }
        if (normalizedTitle.contains("animacao") || normalizedTitle.contains("animation")) {
            return 1;
        }
        String plainTitle = normalizedTitle.replaceAll("[^a-z0-9]", "");
        if (plainTitle.contains("crunchyroll")) {
            return 2;
        }
        if (plainTitle.contains("funimation")) {
            return 3;
        }
        return Integer.MAX_VALUE;
    }
}
