/*
 * Reads big-endian, four-byte-aligned XDR values out of a message held as a chain of byte arrays
 * in an XDRMessageIOV. Each typed getter comes down to getInt or to the opaque and string readers.
 * These copy straight from the current array when the value fits in it, and otherwise fall back to
 * getByte, which moves to the next array and throws XDR_UNDERFLOW once the message's byte count is
 * used up. m_TotalConsumed is the absolute read position and must move in step with m_BufPos on
 * every path.
 */
package zaltevo.v1130api31.jrpc;

import java.nio.charset.Charset;

public class XDRInputStream {
    private static final int XDR_UNIT_SIZE = 4;
    private static final Charset STRING_CHARSET = getCharset("US-ASCII");

    private XDRMessageIOV m_Msg;
    private int m_TotalBytes;
    /**
     * Absolute offset of the next byte to read, from 0 up to m_TotalBytes.
     */
    private int m_TotalConsumed;

    /**
     * Index of the next array to fetch from the message.
     */
    private int m_NextBuf;
    private byte[] m_Buf;
    /**
     * Usable bytes in m_Buf, capped by what is left of the message, so the unused tail of the last
     * array is never read.
     */
    private int m_BufSize;
    private int m_BufPos;

    public XDRInputStream (XDRMessageIOV rawMsg) {
        this.m_Msg = rawMsg;
        this.m_TotalBytes = this.m_Msg.getMessageSize();
        this.m_TotalConsumed = 0;

        // No array is loaded yet; the first read sees m_BufPos >= m_BufSize, so getByte fetches
        // array 0.
        this.m_NextBuf = 0;
        this.m_Buf = null;
        this.m_BufSize = 0;
        this.m_BufPos = 0;
    }

    public int getPosition () {
        return this.m_TotalConsumed;
    }

    public void setPosition (int offset) {
        if (offset >= 0 && offset < this.m_TotalBytes) {
            this.m_NextBuf = 0;
            this.m_Buf = this.m_Msg.getBuffer(this.m_NextBuf++);
            this.m_BufSize = Math.min(this.m_Buf.length, this.m_TotalBytes);
            this.m_TotalConsumed = 0;
            // Walks the arrays from the start until it reaches the one holding offset. For
            // 1024-byte arrays, a total of 2500 and an offset of 1500, the loop stops in array 1
            // with m_BufPos 476. An offset on a boundary leaves m_BufPos equal to m_BufSize, so
            // the next read moves on through getByte.
            while (this.m_TotalConsumed + this.m_BufSize < offset) {
                this.m_TotalConsumed += this.m_BufSize;
                this.m_Buf = this.m_Msg.getBuffer(this.m_NextBuf++);
                this.m_BufSize = Math.min(this.m_Buf.length,
                                                   this.m_TotalBytes - this.m_TotalConsumed);
            }
            this.m_BufPos = offset - this.m_TotalConsumed;
            this.m_TotalConsumed = offset;
        }
        else {
            // An offset out of range, including one equal to the total, parks the stream at its
            // end, so the next read throws XDR_UNDERFLOW.
            this.m_TotalConsumed = this.m_TotalBytes;
            this.m_Buf = null;
            this.m_BufSize = 0;
            this.m_BufPos = 0;
            this.m_NextBuf = 0;
        }
    }

    public boolean getBoolean () throws RPCError {
        int i = this.getInt();
        boolean result;
        // Only the low byte decides, so a word of 0x00000100 reads as false.
        if ((i & 255) == 0) {
            result =  false;
        }
        else {
            result = true;
        }
        return result;
    }

    public char getChar () throws RPCError {
        int i = this.getInt();
        return (char) (i & 255);
    }

    public short getShort () throws RPCError {
        return (short) (this.getInt() & 65535);
    }

    public int getInt () throws RPCError {
        int b1, b2, b3, b4;
        // Fewer than four bytes left in this array means the word straddles two arrays, so it is
        // read byte by byte.
        if (this.m_BufPos + (XDR_UNIT_SIZE - 1) >= this.m_BufSize) {
            b1 = this.getByte() & 255;
            b2 = this.getByte() & 255;
            b3 = this.getByte() & 255;
            b4 = this.getByte() & 255;
        }
        else {
            b1 = this.m_Buf[this.m_BufPos++] & 255;
            b2 = this.m_Buf[this.m_BufPos++] & 255;
            b3 = this.m_Buf[this.m_BufPos++] & 255;
            b4 = this.m_Buf[this.m_BufPos++] & 255;
            this.m_TotalConsumed += XDR_UNIT_SIZE;
        }

        return (
            (b1 << 0x18) | (b2 << 0x10) | (b3 << 0x08)  | (b4 << 0x00));
    }

    public long getLong () throws RPCError {
        // Java evaluates the left operand first, so the high word is read first. The low word is
        // masked so that its sign does not spill into the high half.
        return (((long) this.getInt() << 0x20) |
                (this.getInt() & 0xffffffffL));
    }

    public float getFloat () throws RPCError {
        int bits = this.getInt();
        return Float.intBitsToFloat(bits);
    }

    public double getDouble () throws RPCError {
        long bits = this.getLong();
        return Double.longBitsToDouble(bits);
    }

    public String getString () throws RPCError {
        int length = this.getInt();
        return this.fetchString(length);
    }

    public String getString (int maxLength) throws RPCError {
        int length = this.getInt();

        // The limit is checked before checkLength, so an oversized length fails with
        // XDR_MAX_LENGTH even when the bytes are present.
        if (length > maxLength) {
            throw new RPCError("XDR_MAX_LENGTH");
        }

        return this.fetchString(length);
    }

    public byte[] getVariableOpaque () throws RPCError {
        int len = this.getInt();
        return this.getFixedOpaque(len);
    }

    public byte[] getVariableOpaque (int maxLength) throws RPCError {
        int len = this.getInt();
        if (len > maxLength) {
            throw new RPCError("XDR_MAX_LENGTH");
        }
        return this.getFixedOpaque(len);
    }

    public byte[] getFixedOpaque (int len) throws RPCError {
        // Rejects negative lengths and lengths past the message end before the result array is
        // allocated.
        this.checkLength(len);
        // Data is padded to a four-byte boundary, so 5 bytes carry 3 pad bytes. The pad is skipped
        // but not counted by checkLength, so missing pad bytes show up as XDR_UNDERFLOW from
        // getByte.
        int pad = this.calculatePad(len);
        byte[] result = new byte[len];

        if (this.m_BufPos + len - 1 >= this.m_BufSize) {
            for(int i=0; i<len; i++) {
                result[i] = this.getByte();
            }
        }
        else {
            System.arraycopy(this.m_Buf, this.m_BufPos, result, 0, len);
            this.m_BufPos += len;
            this.m_TotalConsumed += len;
        }

        // With a pad of zero this test is false, and the else branch adds nothing.
        if (this.m_BufPos + pad - 1 >= this.m_BufSize) {
            for(int i=0; i<pad; i++) {
                this.getByte();
            }
        }
        else {
            this.m_BufPos += pad;
            this.m_TotalConsumed += pad;
        }

        return result;
    }

    public int getRemainingLength () {
        return this.m_TotalBytes - this.m_TotalConsumed;
    }

    /**
     * Advances exactly length bytes, with no rounding up to four, one getByte at a time.
     */
    public void skip (int length) throws RPCError {
        for(int i = 0; i<length; i++) {
            this.getByte();
        }
    }

    private byte getByte () throws RPCError {
        // The current array is used up; moving to the next is allowed only while the message still
        // has bytes.
        if (this.m_BufPos >= this.m_BufSize) {
            if (this.m_TotalConsumed >= this.m_TotalBytes) {
                throw new RPCError("XDR_UNDERFLOW");
            }

            this.m_Buf = this.m_Msg.getBuffer(this.m_NextBuf++);
            this.m_BufPos = 0;
            this.m_BufSize = Math.min(this.m_Buf.length, this.m_TotalBytes - this.m_TotalConsumed);
        }

        this.m_TotalConsumed++;
        return this.m_Buf[this.m_BufPos++];
    }

    private int calculatePad (int amt) {
        int residual;
        int pad = 0;

        if ((residual = amt % XDR_UNIT_SIZE) != 0) {
            pad = XDR_UNIT_SIZE - residual;
        }

        return pad;
    }

    private void checkLength (int length) throws RPCError {
        if (length < 0 || length > this.getRemainingLength()) {
            throw new RPCError("XDR_UNDERFLOW");
        }
    }

    private String fetchString (int length) throws RPCError {
        String result;
        this.checkLength(length);
        int pad = this.calculatePad(length);

        if (this.m_BufPos + length - 1 >= this.m_BufSize) {
            byte[] workBuf = new byte[length];

            for(int i = 0; i < length; i++) {
                workBuf[i] = this.getByte();
            }

            // Bytes are decoded as US-ASCII, or with the platform default if that charset could
            // not be loaded.
            result = new String(workBuf, XDRInputStream.STRING_CHARSET);
        }
        else {
            result = new String(this.m_Buf, this.m_BufPos,
                                length, XDRInputStream.STRING_CHARSET);

            this.m_BufPos += length;
            this.m_TotalConsumed += length;
        }

        if (this.m_BufPos + pad - 1 >= this.m_BufSize) {
            for(int i = 0; i < pad; i++) {
                this.getByte();
            }
        }
        else {
            this.m_BufPos += pad;
            this.m_TotalConsumed += pad;
        }
         return result;

    }

    /**
     * Falls back to the platform default charset if the named one cannot be loaded.
     */
    private static Charset getCharset (String charSetName) {
        Charset charSet = null;

        try {
            charSet = Charset.forName(charSetName);
        }
        catch (Exception exception) {
            charSet = Charset.defaultCharset();
        }

        return charSet;
    }
}
