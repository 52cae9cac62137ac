/*
 * Exercises low-level byte plumbing: a circular list of segments that can share one backing array
 * and move bytes into each other, an inflating source that reads deflated data through a buffered
 * source, and a helper that drains an input stream into one array. Each test builds its input with
 * counting(), so expected bytes can be recomputed and compared slice by slice.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.RealBufferedSource;

import org.junit.Test;

/** Byte streams: segments, buffered reads, inflating and reading a whole stream. */
public class ByteStreamsTest {

    /**
     * Deterministic pattern where byte i is (byte) (i * 7), wrapping past 127; for example index
     * 20 gives 140, stored as -116.
     */
    private static byte[] counting(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 7);
        return b;
    }

    @Test
    public void segmentsShareLinkCompactAndMoveBytes() {
        ByteSegment head = new ByteSegment();
        // A lone segment becomes a one-element circular list by pointing both links at itself,
        // which insertAfter and unlink then rewire.
        head.next = head.prev = head;
        System.arraycopy(counting(10), 0, head.data, 0, 10);
        head.limit = 10;
        // share() gives a second segment over the same bytes; once it is inserted and unlinked
        // again, the head links only to itself.
        ByteSegment view = head.share();
        head.insertAfter(view);
        assertSame(view, head.next);
        assertSame(head, view.unlink());
        assertSame(head, head.next);

        // A sink whose live bytes sit at 8000..8190 is compacted to the front before 5 bytes move in.
        ByteSegment sink = new ByteSegment();
        sink.pos = 8000;
        sink.limit = 8190;
        sink.data[8000] = 42;
        head.pos = 2;
        head.writeTo(sink, 5);
        assertEquals(42, sink.data[sink.pos]);
        // The 190 live bytes at 8000..8190 move down to 0..190, and the 5 new bytes land after
        // them, so the limit is 190 + 5 = 195; the head reads from pos 2, so the copied values are
        // counting indices 2 to 6.
        assertEquals(195, sink.limit);
        assertArrayEquals(Arrays.copyOfRange(counting(10), 2, 7), Arrays.copyOfRange(sink.data, 190, 195));

        // A write into the shared view is expected to fail with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> head.writeTo(view, 1));
        sink.limit = 8191;
        sink.shared = true;
        // Unlike the earlier write, the sink is now shared and its limit is 8191, and this 3-byte
        // write is expected to fail with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> head.writeTo(sink, 3));
    }

    @Test
    public void inflaterSourceInflatesAndFailsOnTruncatedInput() throws Exception {
        // 20000 bytes inflate to more than one 8192-byte read; closing the DeflaterOutputStream in
        // the try block finishes the deflate stream before toByteArray runs.
        byte[] plain = counting(20000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(out, new Deflater())) {
            deflate.write(plain);
        }
        byte[] compressed = out.toByteArray();

        InflaterSource inflater = new InflaterSource(new RealBufferedSource(new Buffer().write(compressed)), new Inflater());
        Buffer sink = new Buffer();
        // Each call asks for up to 8192 inflated bytes, and -1 marks the end of the stream.
        while (inflater.read(sink, 8192) != -1) {
        }
        assertArrayEquals(plain, sink.readByteArray());
        inflater.close();
        assertThrows(IllegalStateException.class, () -> inflater.read(sink, 1));

        // Only the first half of the compressed bytes is given, so the input runs out before the
        // deflate stream ends, and the loop must end with EOFException, not -1.
        InflaterSource truncated = new InflaterSource(
                new RealBufferedSource(new Buffer().write(compressed, 0, compressed.length / 2)), new Inflater());
        assertThrows(EOFException.class, () -> {
            while (truncated.read(sink, 8192) != -1) {
            }
        });
        // A negative byte count is rejected before any read.
        assertThrows(IllegalArgumentException.class, () -> truncated.read(sink, -1));
    }

    @Test
    public void readAllReadsAWholeStream() throws Exception {
        byte[] data = counting(70000);
        // A 70000-byte stream checks that readAll returns the whole content in order.
        assertArrayEquals(data, ByteStreams.readAll(new ByteArrayInputStream(data)));
    }
}
