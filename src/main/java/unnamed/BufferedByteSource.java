package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Timeout;

/** A ByteSource whose reads take bytes from an okio Buffer; buffer() reads all that is left. */
public final class BufferedByteSource implements ByteSource {
    public final Buffer buffer;

    public BufferedByteSource(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override public long readDecimalLong() throws EOFException { return buffer.readDecimalLong(); }
    @Override public String readString(Charset charset) { return buffer.readString(charset); }
    @Override public InputStream inputStream() { return buffer.inputStream(); }
    @Override public ByteString buffer() { return buffer.readByteString(); }
    @Override public ByteString readByteString(long l) throws EOFException { return buffer.readByteString(l); }
    @Override public String readUtf8Line() throws EOFException { return buffer.readUtf8Line(); }
    @Override public String readUtf8(long l) throws EOFException { return buffer.readUtf8(l); }
    @Override public byte[] readByteArray() { return buffer.readByteArray(); }
    @Override public byte readByte() throws EOFException { return buffer.readByte(); }
    @Override public short readShort() throws EOFException { return buffer.readShort(); }
    @Override public int readInt() throws EOFException { return buffer.readInt(); }
    @Override public void require(long l) throws EOFException { buffer.require(l); }
    @Override public boolean request(long l) { return buffer.request(l); }
    @Override public void skip(long l) throws EOFException { buffer.skip(l); }
    @Override public int select(Options options) { return buffer.select(options); }
    @Override public long read(Buffer sink, long byteCount) { return buffer.read(sink, byteCount); }
    @Override public int read(ByteBuffer sink) throws IOException { return buffer.read(sink); }
    @Override public Timeout timeout() { return buffer.timeout(); }
    @Override public boolean isOpen() { return buffer.isOpen(); }
    @Override public void close() { buffer.close(); }
}
