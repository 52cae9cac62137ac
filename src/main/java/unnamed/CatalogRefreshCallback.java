/*
 * Keeps only the MainActivity it was built with and defines no methods.
 */
package unnamed;

import com.turboflix.tv.MainActivity;

public class CatalogRefreshCallback {
    public final MainActivity context;

    public CatalogRefreshCallback(MainActivity context) {
        this.context = context;
    }
}
