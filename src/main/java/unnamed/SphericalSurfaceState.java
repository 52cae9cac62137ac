package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;

/** The surface state of media3's SphericalGLSurfaceView (its fields are private upstream). */
public class SphericalSurfaceState {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener> videoSurfaceListeners = new CopyOnWriteArrayList<>();
}
