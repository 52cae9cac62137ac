/*
 * The file opener a GlideLoaderFactory hands to its FileLoader: opens a file as a stream.
 */
package unnamed;

import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileStreamOpener implements FileLoader.FileOpener {
    public final int kind;

    public FileStreamOpener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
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
