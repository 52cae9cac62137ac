/*
 * Inflates compressed bytes read from a buffered upstream source, writing them straight into the
 * sink's tail segment. refill hands the upstream's head segment to the Inflater when it needs
 * input and records that count in pendingBytes. After each inflate, releaseBytesFromInflater skips
 * exactly the bytes the Inflater consumed, so the upstream buffer and the Inflater stay aligned.
 * read loops until it produces bytes, reaches the end of the deflate data, or finds the upstream
 * empty too early.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.RealBufferedSource;
import okio.Segment;
import okio.SegmentPool;
import okio.Source;
import okio.Timeout;

public final class InflaterSource implements Source {
    public final RealBufferedSource upstream;
    public final Inflater inflater;
    public int pendingBytes;
    public boolean closed;

    public InflaterSource(RealBufferedSource upstream, Inflater inflater) {
        this.upstream = upstream;
        this.inflater = inflater;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            if (byteCount < 0L) {
                // A negative count throws IllegalArgumentException; the return is never reached.
                Failures.raise(Texts.concat(byteCount, "byteCount < 0: "));
                return 0L;
            } else if (this.closed) {
                Logger.warn("closed");
                return 0L;
            }
            // Keep feeding the inflater until it produces output or the stream ends.
            while (true) {
                long result = 0L;
                if (byteCount != 0L) {
                    try {
                        Segment tail = sink.writableSegment$okio(1);
                        // Bounded by the free space in the 8192-byte tail segment. For example,
                        // with the limit at 8000 and byteCount 1000, at most 192 bytes are
                        // inflated.
                        int maxToCopy = (int) Math.min(byteCount, (long) (8192 - tail.limit));
                        this.refill();
                        int bytesInflated = this.inflater.inflate(tail.data, tail.limit, maxToCopy);
                        this.releaseBytesFromInflater();
                        if (bytesInflated > 0) {
                            tail.limit += bytesInflated;
                            result = (long) bytesInflated;
                            sink.setSize$okio(sink.size() + result);
                        } else if (tail.pos == tail.limit) {
                            sink.head = tail.pop();
                            SegmentPool.recycle(tail);
                        }
                    } catch (DataFormatException e) {
                        throw new IOException(e);
                    }
                }

                if (result > 0L) {
                    return result;
                } else if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    return -1L;
                } else if (this.upstream.exhausted()) {
                    throw new EOFException("source exhausted prematurely");
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException reach the caller unchanged, even though read
            // does not declare them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Timeout timeout() {
        return this.upstream.source.timeout();
    }

    @Override
    public void close() throws IOException {
        // The closed flag makes a second close do nothing, so the Inflater is ended only once.
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.upstream.close();
        }
    }

    private void refill() throws IOException {
        // Input is given only after the previous chunk is used up. When the upstream has nothing
        // left, it returns without input, and read then throws EOFException.
        if (this.inflater.needsInput()) {
            if (this.upstream.exhausted()) {
                return;
            }

            Segment head = this.upstream.bufferField.head;
            this.pendingBytes = head.limit - head.pos;
            this.inflater.setInput(head.data, head.pos, this.pendingBytes);
        }
    }

    private void releaseBytesFromInflater() throws IOException {
        if (this.pendingBytes != 0) {
            // For example, if 100 bytes were given and 30 remain, 70 are skipped upstream and
            // pendingBytes drops to 30.
            int consumed = this.pendingBytes - this.inflater.getRemaining();
            this.pendingBytes -= consumed;
            this.upstream.skip((long) consumed);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
