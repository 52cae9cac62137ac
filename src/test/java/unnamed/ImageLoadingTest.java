/*
 * Exercises image-loading helpers under Robolectric. A retriever hands out one application-level
 * RequestManager and walks ContextWrapper chains to an Activity. An Uri loader accepts http(s)
 * schemes and forwards a GlideUrl. A pooled resource holds off recycling while locked, and a
 * recycler recycles inline or through the main looper. A holder's clone and equality, and a loader
 * factory's three modes, are also checked. Each test builds its own objects; only the main looper
 * is shared, and work posted to it counts only after it is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.NoTransition;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.FileLoader;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Image-loading pieces: request managers, the http Uri loader, resource recycling and pools. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    /**
     * Resource whose recycle only bumps a counter, so a test can see how many times a wrapper or
     * recycler passed recycle through; get and getSize return empty and zero because only the
     * counter is read.
     */
    static final class CountingResource implements Resource<String> {
        int recycled;
        public Class<String> getResourceClass() { return String.class; }
        public String get() { return ""; }
        public int getSize() { return 0; }
        public void recycle() { recycled++; }
    }

    @Test
    public void requestManagerForGivesOneApplicationManager() {
        Context app = RuntimeEnvironment.getApplication();
        RequestManagerRetriever retriever = new RequestManagerRetriever();
        // Passing a ContextWrapper around the application and then the bare application must give
        // the same instance, so the retriever resolves wrappers down to one application-scoped
        // manager.
        RequestManager manager = retriever.requestManagerFor(new ContextWrapper(app));
        assertSame(manager, retriever.requestManagerFor(app));
        // A null context is refused with IllegalArgumentException rather than mapped to a manager.
        assertThrows(IllegalArgumentException.class, () -> retriever.requestManagerFor(null));

        Activity activity = new Activity();
        // findActivity unwraps through two wrapper layers to reach the Activity, and gives null
        // when the chain ends at the application.
        assertSame(activity, RequestManagerRetriever.findActivity(new ContextWrapper(new ContextWrapper(activity))));
        assertNull(RequestManagerRetriever.findActivity(app));
    }

    @Test
    public void uriLoaderTakesHttpUrisOnlyAndHandsOnAUrl() {
        UriHttpLoader loader = new UriHttpLoader(new HttpGlideUrlLoader());
        // Only the scheme decides: an https Uri is accepted and a file Uri is refused.
        assertTrue(loader.handles(Uri.parse("https://127.0.0.1/a.png")));
        assertFalse(loader.handles(Uri.parse("file:///sdcard/a.png")));
        // Width and height 10 play no part in the check; what counts is that the source key is a
        // GlideUrl carrying the exact Uri string.
        ModelLoader.LoadData data = loader.buildLoadData(Uri.parse("http://127.0.0.1/a.png"), 10, 10, new Options());
        assertEquals("http://127.0.0.1/a.png", ((GlideUrl) data.sourceKey).toStringUrl());
    }

    @Test
    public void pooledResourceDefersRecyclingWhileLocked() {
        CountingResource inner = new CountingResource();
        PooledResource resource = (PooledResource) PooledResource.POOL.acquire();
        // The fields are set directly so that the locked path can be driven without loading
        // anything.
        resource.delegate = inner;
        resource.locked = true;
        // While locked, recycle must not reach the delegate, so its count stays 0.
        resource.recycle();
        assertEquals(0, inner.recycled);
        // unlock runs the postponed recycle exactly once and clears delegate; a further recycle
        // after that throws IllegalStateException.
        resource.unlock();
        assertEquals(1, inner.recycled);
        assertNull(resource.delegate);
        assertThrows(IllegalStateException.class, resource::recycle);
    }

    @Test
    public void recyclerRecyclesInlineOrOnTheMainHandler() {
        // runOrPost with false recycles at once; with true it posts to the main looper, so the
        // count stays 0 until the looper is idled.
        IntSetBuilder recycler = new IntSetBuilder(2);
        CountingResource inline = new CountingResource();
        recycler.runOrPost(inline, false);
        assertEquals(1, inline.recycled);

        CountingResource posted = new CountingResource();
        recycler.runOrPost(posted, true);
        assertEquals(0, posted.recycled);
        // Idling drains the posted runnable; without it the final assertion would still read 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.recycled);
    }

    @Test
    public void arrayAdaptersTransitionOptionsAndLoaderFactory() {
        SnapshotHolder crossFade = new SnapshotHolder();
        crossFade.content = new DrawableCrossFadeFactory.Builder().build();
        // clone shares the same content object rather than a copy, and equality follows content:
        // the same factory is equal, while a cross-fade factory and the NoTransition factory are
        // not.
        SnapshotHolder copy = crossFade.clone();
        assertSame(crossFade.content, copy.content);
        assertEquals(crossFade, copy);
        SnapshotHolder none = new SnapshotHolder();
        none.content = NoTransition.<Drawable>getFactory();
        assertNotEquals(crossFade, none);

        // build(null) is only checked for the loader type: the client constructor gives an
        // OkHttpUrlLoader, mode 1 a FileLoader and mode 2 a DataUrlLoader.
        assertTrue(new GlideLoaderFactory(new OkHttpClient()).build(null) instanceof OkHttpUrlLoader);
        assertTrue(new GlideLoaderFactory(1).build(null) instanceof FileLoader);
        assertTrue(new GlideLoaderFactory(2).build(null) instanceof DataUrlLoader);
    }
}
