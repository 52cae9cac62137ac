/*
 * Builds platform Typeface objects from a list of font descriptors, either bundled resources or
 * files opened through the ContentResolver. Each font that loads is added to one FontFamily, and
 * fonts that fail with IOException are skipped. The result is a custom-fallback Typeface whose
 * style comes from closestFont, the family member nearest to normal-weight upright. Every path
 * returns null instead of throwing when nothing usable could be built.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

import com.vortexmax.tv.R;

import java.io.IOException;

public final class FontFallbackFactory extends FontProviderBase {
    /**
     * Builds one Font per descriptor in request.a, reading resource id, weight, italic flag, TTC
     * index and variation settings from it. The first font that loads seeds the
     * FontFamily.Builder, because that builder cannot be created empty, and later fonts are
     * appended.
     */
    @Override
    public final Typeface createFromResources(Context context, FontFamilyFilesResourceEntry request, Resources resources) {
        try {
            FontFamily.Builder builder = null;
            for (FontFileResourceEntry descriptor : request.getEntries()) {
                try {
                    Font font = new Font.Builder(resources, descriptor.getResourceId())
                            .setWeight(descriptor.getWeight())
                            .setSlant(descriptor.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(descriptor.getTtcIndex())
                            .setFontVariationSettings(descriptor.getVariationSettings())
                            .build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException ignored) {
                }
            }
            // Null here means the list was empty or every font threw IOException.
            if (builder == null) {
                return null;
            }
            FontFamily family = builder.build();
            // The Typeface style is the style of the font nearest to 400/upright. For a family of
            // 700-italic and 300-upright, the 300-upright font wins with distance 1 against 5.
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(closestFont(family).getStyle())
                    .build();
        } catch (Exception ignored) {
            // Any other failure, such as a runtime exception from the platform builders, also
            // yields null rather than a partly built typeface.
            return null;
        }
    }

    /**
     * Works like createFromResources but opens each font's content URI read-only. Weight, italic
     * flag and TTC index come from the vu fields, and no variation settings are applied.
     */
    @Override
    public final Typeface createFromFiles(Context context, FontInfo[] fonts) {
        ContentResolver resolver = context.getContentResolver();
        FontFamily.Builder builder = null;
        try {
            for (FontInfo font : fonts) {
                // Try-with-resources closes each descriptor once its Font has been built or has
                // failed. An IOException skips only that one font.
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.getUri(), "r", null)) {
                    // A null descriptor from the resolver is treated like a missing font and
                    // skipped.
                    if (pfd == null) {
                        continue;
                    }
                    Font parsed = new Font.Builder(pfd)
                            .setWeight(font.getWeight())
                            .setSlant(font.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.getTtcIndex())
                            .build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(parsed);
                    } else {
                        builder.addFont(parsed);
                    }
                } catch (IOException ignored) {
                }
            }
            if (builder == null) {
                return null;
            }
            FontFamily family = builder.build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(closestFont(family).getStyle())
                    .build();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The family argument is ignored. The result always wraps the same single bundled font
     * resource, or is null if that resource cannot be loaded.
     */
    @Override
    public final Typeface createFallback(Context context, Resources resources, String family) {
        try {
            Font font = new Font.Builder(resources, R.font.roboto_medium_numbers).build();
            FontFamily fallback = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(fallback)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns the family font with the smallest styleDistance from weight 400 upright. The family
     * must hold at least one font, which FontFamily.Builder always guarantees.
     */
    public static Font closestFont(FontFamily family) {
        FontStyle target = new FontStyle(FontStyle.FONT_WEIGHT_NORMAL, FontStyle.FONT_SLANT_UPRIGHT);
        Font best = family.getFont(0);
        int bestDistance = styleDistance(target, best.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            Font candidate = family.getFont(i);
            int distance = styleDistance(target, candidate.getStyle());
            // A strict less-than keeps the earliest font on ties, so a family of 400-italic and
            // 600-upright, both at distance 2, returns index 0.
            if (distance < bestDistance) {
                best = candidate;
                bestDistance = distance;
            }
        }
        return best;
    }

    /**
     * A slant mismatch costs 2, and weight contributes one point per whole 100 of difference,
     * truncated by integer division.
     */
    public static int styleDistance(FontStyle first, FontStyle second) {
        int slantPenalty = first.getSlant() == second.getSlant() ? 0 : 2;
        // For example, 400 upright against 700 italic gives 2 + 3 = 5, while 400 against 450 of
        // the same slant gives 0 because 50 / 100 truncates.
        return slantPenalty + Math.abs(first.getWeight() - second.getWeight()) / 100;
    }
}
