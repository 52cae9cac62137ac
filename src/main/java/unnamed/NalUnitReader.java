/*
 * Collects bytes into a growable buffer, but only while active is set. startCodePrefix holds the
 * three-byte 0, 0, 1 start code.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitReader {
    public boolean active;
    public byte[] data;
    public int offset;
    public int bytesWritten;
    public static final byte[] startCodePrefix = {0, 0, 1};

    /**
     * Appends source[start, end) after bytesWritten and needs data to be non-null. When space runs
     * short, the buffer grows to twice the needed size: capacity 10, written 8 and length 5 give
     * 26.
     */
    public final void appendData(byte[] source, int start, int end) {
        if (this.active) {
            int length = end - start;
            byte[] buffer = this.data;
            int capacity = buffer.length;
            int written = this.bytesWritten;
            if (capacity < written + length) {
                this.data = Arrays.copyOf(buffer, (written + length) * 2);
            }
            System.arraycopy(source, start, this.data, this.bytesWritten, length);
            this.bytesWritten += length;
        }
    }
}
