/*
 * One fixed-size byte buffer that is a link in a circular doubly linked ring of segments. Bytes
 * from pos up to limit are unread. Segments made with the no-argument constructor own their
 * 8192-byte array and alone accept writes. Shared views point at another segment's array.
 */
package unnamed;

public final class ByteSegment {
    /**
     * True only for segments that allocated their own 8192-byte array; writeTo refuses any sink
     * without it.
     */
    public final boolean owner;
    public final byte[] data;
    public ByteSegment next;

    public int pos;

    public int limit;

    public ByteSegment prev;
    public boolean shared;

    public ByteSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        // Calling getClass on the array throws at once if it is null.
        data.getClass();
        this.owner = false;
        this.shared = shared;
    }

    public ByteSegment() {
    	this.data = new byte[8192];
    	this.owner = true;
    	this.shared = false;
    }

    public final ByteSegment unlink() {
        // When next points back to this segment, it is alone in the ring, so nothing follows it
        // and null is returned.
        ByteSegment result = next == this ? null : next;
        prev.getClass();
        prev.next = next;
        next.getClass();
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    public final void insertAfter(ByteSegment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = next;
        next.getClass();
        next.prev = segment;
        next = segment;
    }

    /**
     * Marks this segment shared and returns a non-owning view of the same array and range, so
     * later writes into this segment can no longer compact it.
     */
    public final ByteSegment share() {
    	this.shared = true;
        return new ByteSegment(data, pos, limit, true);
    }

    // Moves byteCount bytes into sink, compacting sink first when they would not fit.
    public final void writeTo(ByteSegment sink, int byteCount) {
        sink.getClass();
        byte[] sinkData = sink.data;
        if (!sink.owner) {
            Logger.fail("only owner can write");
            return;
        }
        // For example, a sink with pos 4000 and limit 8000 that receives 1000 bytes would reach
        // 9000. Only 5000 bytes are live, so they move to the front, and the write then ends at
        // 5000.
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) {
                Failures.raise();
                return;
            }
            if (sink.limit + byteCount - sink.pos > 8192) {
                Failures.raise();
                return;
            }
            ArrayUtils.copyInto(0, sink.pos, sink.limit, sinkData, sinkData);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        ArrayUtils.copyInto(sink.limit, pos, pos + byteCount, data, sinkData);
        sink.limit += byteCount;
        // Advancing pos consumes the moved bytes from this source segment.
        pos += byteCount;
    }
}
