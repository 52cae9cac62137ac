/*
 * Opens a file descriptor for a content URI through ContentResolver, passing the access mode and
 * cancellation signal straight through unchanged.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public abstract class FileDescriptors {
    public static ParcelFileDescriptor openFile(ContentResolver contentResolver, Uri uri, String mode, CancellationSignal cs) throws FileNotFoundException { return contentResolver.openFileDescriptor(uri, mode, cs); }
}
