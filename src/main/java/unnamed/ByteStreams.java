/*
 * Reads a whole stream into a byte array by filling chunks that grow in size and joining them once
 * the stream ends.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import com.google.common.primitives.Ints;

public abstract class ByteStreams {

    static {
        new ByteStreamsSupport();
    }

    /**
     * The argument i is the total number of bytes read; a single chunk of exactly that size is
     * returned without copying.
     */
    public static byte[] concatChunks(ArrayDeque arrayDeque, int i) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] bArr = (byte[]) arrayDeque.remove();
        if (bArr.length == i) {
            return bArr;
        }
        // For example, a full 128-byte chunk followed by a 512-byte chunk holding 100 bytes with i
        // = 228 copies the first into a 228-byte array and then 100 bytes to offset 128.
        int length = i - bArr.length;
        byte[] bArrCopyOf = Arrays.copyOf(bArr, i);
        while (length > 0) {
            byte[] bArr2 = (byte[]) arrayDeque.remove();
            int iMin = Math.min(length, bArr2.length);
            System.arraycopy(bArr2, 0, bArrCopyOf, i - length, iMin);
            length -= iMin;
        }
        return bArrCopyOf;
    }

    public static byte[] readAll(InputStream inputStream) throws IOException {

        inputStream.getClass();
        ArrayDeque arrayDeque = new ArrayDeque(20);

        // highestOneBit(0) is 0, so the first chunk is always 128 bytes.
        int bufLen = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int j = 0;
        // The cap is the largest total length the loop allows in one array.
        while (j < 2147483639) {
            int bufLenNew = Math.min(bufLen, 2147483639 - j);
            byte[] bArr = new byte[bufLenNew];
            arrayDeque.add(bArr);
            int bytesRead = 0;
            while (bytesRead < bufLenNew) {
                // A read of 0 bytes is not end of stream, so the loop keeps reading into the same
                // chunk.
                int iRead = inputStream.read(bArr, bytesRead, bufLenNew - bytesRead);
                if (iRead == -1) {
                    return concatChunks(arrayDeque, j);
                }
                bytesRead += iRead;
                j += iRead;
            }
            // Chunks grow fourfold below 4096 and twofold after that: 128, 512, 2048, 8192, 16384
            // and so on.
            bufLen = Ints.saturatedCast(((long) bufLen) * (bufLen < 4096 ? 4L : 2L));
        }
        // Reaching the cap is an error only if at least one more byte is still available.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(arrayDeque, 2147483639);
    }
}
