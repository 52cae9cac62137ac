/*
 * Defines a readable byte source that also acts as a closeable source and an NIO channel, offering
 * typed reads of numbers, strings, lines and raw bytes. Most reads declare EOFException, so
 * callers must handle running out of data mid-read.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;
import okio.Options;
import okio.Source;

public interface ByteSource
    extends Source, ReadableByteChannel
{
    public abstract long readDecimalLong() throws EOFException;
    public abstract String readString(Charset charset);
    public abstract InputStream inputStream();
    public abstract ByteString buffer() throws EOFException;
    public abstract ByteString readByteString(long l) throws EOFException;
    public abstract String readUtf8Line() throws EOFException;
    public abstract String readUtf8(long l) throws EOFException;
    public abstract byte[] readByteArray() throws EOFException;
    public abstract byte readByte() throws EOFException;
    public abstract short readShort() throws EOFException;
    public abstract int readInt() throws EOFException;
    /**
     * require reports too little available data by throwing EOFException, while request reports it
     * through its boolean result without throwing.
     */
    public abstract void require(long l) throws EOFException;
    public abstract boolean request(long l);
    public abstract void skip(long l) throws EOFException;
    /**
     * Returns an int chosen from the given SelectOptions; how the match is made is left to
     * implementations.
     */
    public abstract int select(Options selectoptions);
}
