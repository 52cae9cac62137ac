package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

/** Base of the typeface builders: from font resources, from provider font files, or a fallback. */
public abstract class FontProviderBase {
    public abstract Typeface createFromResources(Context context, FontFamilyFilesResourceEntry request, Resources resources);

    public abstract Typeface createFromFiles(Context context, FontInfo[] fonts);

    public abstract Typeface createFallback(Context context, Resources resources, String family);
}
