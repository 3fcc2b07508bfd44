/*
 * Wraps a stream so that at most a fixed number of bytes can be read or skipped from it, counting
 * the position as it goes. Once the position reaches the length, reads return EOF even if the
 * wrapped stream has more data. mark and reset save and restore that count along with the wrapped
 * stream's own mark.
 */
package zaltevo.v0970api01.sam.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public
class FixedLengthInputStream
    extends FilterInputStream
{

    public static final int EOF = -1;

    public
    FixedLengthInputStream(InputStream is, long length)
    {

        super(is);
        this.m_Length = length;
    }

    public
    int read()
        throws IOException
    {

        if (this.m_Position >= this.m_Length){
            return EOF;
        }

        int rtn = super.read();

        if (rtn != EOF){
            ++this.m_Position;

        }

        return rtn;
    }

    public
    int read(byte[] b)
        throws IOException
    {

        return this.read(b, 0, b.length);

    }

    public
    int read(byte[] b, int off, int len)
        throws IOException
    {

        if (this.m_Position >= this.m_Length){

            return EOF;

        }

        // Clamp the request to the bytes left so a read never passes the limit; e.g. length 10,
        // position 8, len 5 asks the wrapped stream for only 2.
        int rtn = super.read(b, off, Math.min(len, bytesAvailableInInt()));

        if (rtn != EOF){

            this.m_Position += rtn;

        }

        return rtn;
    }

    public
    long skip(long n)
        throws IOException
    {

        // Skipping is capped by the remaining count too, so the position cannot move past the
        // length through skip.
        long rtn = super.skip(Math.min(n, bytesAvailableInLong()));

        this.m_Position += rtn;
        return rtn;

    }

    public
    int available()
        throws IOException
    {

        return Math.min(super.available(), bytesAvailableInInt());

    }

    public
    void mark(int readlimit)
    {

        // Store the position so reset can restore the count to match where the wrapped stream
        // rewinds.
        this.m_BytesReadAtMark = this.m_Position;
        super.mark(readlimit);

    }

    public
    void reset()
        throws IOException
    {

        // The wrapped reset runs first, so if it throws, the position is left unchanged.
        super.reset();
        this.m_Position = this.m_BytesReadAtMark;

    }

    protected
    int bytesAvailableInInt()
    {

        // The remaining count is a long and may exceed int range, so it is capped at
        // Integer.MAX_VALUE to be usable as a read length.
        return (this.m_Length - this.m_Position > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int)(this.m_Length - this.m_Position);

    }

    protected
    long bytesAvailableInLong()
    {

        return (this.m_Length - this.m_Position);

    }

    protected long m_Length = 0;
    protected long m_Position = 0;
    protected long m_BytesReadAtMark = 0;

}
