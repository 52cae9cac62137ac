/*
 * The data URL decoder a GlideLoaderFactory of kind 2 hands to its DataUrlLoader: the base64
 * payload of a "data:image/...;base64," URL as a stream.
 */
package unnamed;

import android.util.Base64;

import com.bumptech.glide.load.model.DataUrlLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SharedHolder implements DataUrlLoader.DataDecoder {
    public final int kind;

    public SharedHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object decode(String url) {
        int comma = url.indexOf(',');
        if (!url.startsWith("data:image") || comma == -1 || !url.substring(0, comma).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(url.substring(comma + 1), Base64.DEFAULT));
    }

    @Override
    public void close(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }
}
