/*
 * Builds typefaces through FontFallbackFactory from font resource entries and from provider
 * FontInfo entries, opens a file URI through FileDescriptors, and checks that DeferredTypefaceTask
 * hands either a typeface or a failure code to a ResourcesCompat.FontCallback. A bundled font
 * resource is copied to a temporary file, so the file-based paths have a real font to read.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;

import com.vortexmax.tv.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Fonts: typefaces from font resources and provider files, and the deferred font callback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontsTest {

    /**
     * The Robolectric application supplies the resources and the content resolver used below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call copies the raw font resource into a new temporary .ttf file, which is deleted when
     * the JVM exits.
     */
    private File fontFile() throws Exception {
        File file = File.createTempFile("font", ".ttf");
        file.deleteOnExit();
        try (InputStream in = context.getResources().openRawResource(R.font.roboto_medium_numbers)) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        return file;
    }

    @Test
    public void typefaceFromResourcesOrFilesTakesTheStyleNearestToNormal() throws Exception {
        FontFallbackFactory factory = new FontFallbackFactory();
        int id = R.font.roboto_medium_numbers;
        // Both entries point at the same font, one at weight 700 italic and one at 300 upright;
        // 300 is 100 from normal weight 400, while 700 is 300 away and italic, so the light entry
        // is chosen.
        Typeface fromResources = factory.createFromResources(context, new FontFamilyFilesResourceEntry(new FontFileResourceEntry[] {
                new FontFileResourceEntry("bold", 700, true, null, 0, id),
                new FontFileResourceEntry("light", 300, false, null, 0, id)}), context.getResources());
        assertEquals(300, fromResources.getWeight());
        assertFalse(fromResources.isItalic());
        // A fallback looked up by family name is expected to be non-null.
        assertNotNull(factory.createFallback(context, context.getResources(), "sans"));

        Uri uri = Uri.fromFile(fontFile());
        // Both entries are upright: 500 is 100 from 400 and 900 is 500 away, so weight 500 wins.
        Typeface fromFiles = factory.createFromFiles(context, new FontInfo[] {
                new FontInfo(uri, 0, 900, false, 0), new FontInfo(uri, 0, 500, false, 0)});
        assertEquals(500, fromFiles.getWeight());
        // With no entries at all, the result is null.
        assertNull(factory.createFromFiles(context, new FontInfo[0]));
    }

    @Test
    public void fileDescriptorsOpenAUri() throws Exception {
        File file = fontFile();
        // The stream over the returned descriptor must read exactly the bytes of the file, and
        // both are closed by try-with-resources.
        try (ParcelFileDescriptor pfd = FileDescriptors.openFile(context.getContentResolver(), Uri.fromFile(file), "r", null);
                FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void deferredTaskDeliversTheTypefaceOrTheFailure() {
        // The callback writes into a one-slot array, which holds either the Typeface or the boxed
        // int reason it received.
        Object[] delivered = new Object[1];
        ResourcesCompat.FontCallback callback = new ResourcesCompat.FontCallback() {
            @Override public void onFontRetrieved(Typeface typeface) { delivered[0] = typeface; }
            @Override public void onFontRetrievalFailed(int reason) { delivered[0] = reason; }
        };
        // A task built with a Typeface calls onFontRetrieved when run, while one built with an int
        // reason calls onFontRetrievalFailed.
        new DeferredTypefaceTask(callback, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, delivered[0]);
        new DeferredTypefaceTask(callback, FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR).run();
        assertEquals(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, delivered[0]);
    }
}
