/*
 * Encodes values as big-endian XDR into 1024-byte arrays and hands each full array to an
 * XDRMessageIOV when the next byte needs a fresh one. Every public put writes a multiple of four
 * bytes, padding strings and opaques with zeros. getMessage appends the partly filled last array
 * and ends growing mode. After that, setPosition and putByte overwrite bytes in arrays already in
 * the message, and prepareLength with setLength back-patches a length word over the data written
 * after it.
 */
package zaltevo.v1130api31.jrpc;

public class XDROutputStream {
    private static final int XDR_UNIT_SIZE = 4;
    private static final int XDR_BUFFER_SIZE = 1024;

    private XDRMessageIOV m_Msg;

    private byte[] m_Buf;
    private int m_Pos;
    private int m_BufNum;
    /**
     * True while new arrays are still being appended; finishMessage clears it.
     */
    private boolean m_Growing;

    public XDROutputStream () {
        this.m_Msg = new XDRMessageIOV();
        this.m_Buf = new byte[XDR_BUFFER_SIZE];
        this.m_Pos = 0;
        this.m_BufNum = 0;
        this.m_Growing = true;
    }

    public XDRMessageIOV getMessage () {
        this.finishMessage();
        return this.m_Msg;
    }

    public void putBoolean (boolean value) {
        this.putByte(0);
        this.putByte(0);
        this.putByte(0);
        this.putByte(value ? 1 : 0);
    }

    public void putChar (char value) {
        this.putByte(0);
        this.putByte(0);
        this.putByte(0);
        this.putByte((byte) value);
    }

    public void putShort (short value) {
        this.putByte(0);
        this.putByte(0);
        // putByte keeps only the low eight bits, so the short's high and low bytes follow two zero
        // bytes.
        this.putByte(value >>> 8);
        this.putByte(value >>> 0);
    }

    public void putInt (int value) {
        this.putByte(value >>> 24);
        this.putByte(value >>> 16);
        this.putByte(value >>>  8);
        this.putByte(value >>>  0);
    }

    public void putLong (long value) {
        this.putByte((byte) (value >>> 56));
        this.putByte((byte) (value >>> 48));
        this.putByte((byte) (value >>> 40));
        this.putByte((byte) (value >>> 32));
        this.putByte((byte) (value >>> 24));
        this.putByte((byte) (value >>> 16));
        this.putByte((byte) (value >>> 8));
        this.putByte((byte) (value >>> 0));
    }

    public void putFloat (float value) {
        this.putInt(Float.floatToIntBits(value));
    }

    public void putDouble (double value) {
        this.putLong(Double.doubleToLongBits(value));
    }

    public void putString (String value) {
        int pad;

        // The length is the char count, and each char is written as its low eight bits; "abcde"
        // writes length 5, five bytes and three zero pad bytes.
        int amt = value.length();
        this.putInt(amt);

        pad = this.calculatePad(amt);

        for(int i=0; i < amt; i++) {
            this.putByte(value.charAt(i));
        }

        for(int i=0; i < pad; i++) {
            this.putByte((byte) 0);
        }
    }

    public void putString (String value, int maxLength) throws RPCError {
        if (value.length() > maxLength) {
            throw new RPCError("XDR_MAX_LENGTH");
        }
        this.putString(value);
    }

    public void putVariableOpaque (byte[] value) throws RPCError {
        // A null array is written as a zero-length opaque with no data.
        int len = (value == null ? 0 : value.length);
        this.putInt(len);
        if (len > 0) {
            this.putFixedOpaque(value, len);
        }
    }

    public void putVariableOpaque (byte[] value, int maxLength) throws RPCError {
        if (value != null && value.length > maxLength) {
            throw new RPCError("XDR_MAX_LENGTH");
        }
        this.putVariableOpaque(value);
    }

    public void putFixedOpaque (byte[] value, int length) throws RPCError {
        int amt = value.length;
        // The array length must match exactly; a mismatch throws XDR_MAX_LENGTH.
        if (amt != length) {
            throw new RPCError("XDR_MAX_LENGTH");
        }

        int pad = this.calculatePad(amt);
        for(int i = 0; i<amt; i++) {
            this.putByte(value[i]);
        }
        for(int i = 0; i<pad; i++) {
            this.putByte((byte) 0);
        }
    }

    public int getPosition () {
        // While growing, the message holds only full arrays, so two full arrays plus m_Pos 10
        // gives offset 2058.
        return (this.m_Msg.getMessageSize() + this.m_Pos);
    }

    public void setPosition (int offset) {
        this.finishMessage();
        // Offset 2058 maps to array 2 at position 10.
        this.m_BufNum = (offset / XDR_BUFFER_SIZE);
        this.m_Pos = (offset % XDR_BUFFER_SIZE);
        this.m_Buf = this.m_Msg.getBuffer(this.m_BufNum);
    }

    public int prepareLength () {
        this.putInt(0);
        return this.getPosition();
    }

    public void setLength (int basePos) {
        // With the placeholder at 100, prepareLength returns 104; after 20 more bytes the position
        // is 124, and 20 is stored at 100. All writes are multiples of four and arrays hold 1024
        // bytes, so the four placeholder bytes never straddle two arrays.
        int length = this.getPosition() - basePos;
        // the length placeholder written by prepareLength sits just before basePos
        int bufNum = (basePos - 4) / XDR_BUFFER_SIZE;
        int offset = (basePos - 4) % XDR_BUFFER_SIZE;

        byte[] buf;
        // While growing, the current array is not yet in the message, so it is patched directly.
        if (bufNum == this.m_BufNum) {
            buf = this.m_Buf;
        }
        else {
            buf = this.m_Msg.getBuffer(bufNum);
        }

        buf[offset + 0] = (byte) (length >>> 24);
        buf[offset + 1] = (byte) (length >>> 16);
        buf[offset + 2] = (byte) (length >>> 8);
        buf[offset + 3] = (byte) (length >>> 0);
    }

    private void putByte (int value) {
        // Switching arrays only when a byte needs room means a message ending at exactly 1024
        // bytes keeps that array in m_Buf for finishMessage.
        if (this.m_Pos >= XDR_BUFFER_SIZE) {
            if (this.m_Growing) {
                this.m_Msg.addFullBuffer(this.m_Buf);
                this.m_BufNum++;
                this.m_Pos = 0;
                this.m_Buf = new byte[XDR_BUFFER_SIZE];
            }
            else {
                this.m_BufNum++;
                this.m_Pos = 0;
                this.m_Buf = this.m_Msg.getBuffer(this.m_BufNum);
            }
        }

        this.m_Buf[this.m_Pos++] = (byte) value;
    }

    private int calculatePad (int amt) {
        int residual;
        int pad = 0;

        if ((residual = amt % XDR_UNIT_SIZE) != 0) {
            pad = XDR_UNIT_SIZE - residual;
        }
        return pad;
    }

    private void finishMessage () {
        // Appends the last array with only its used byte count; an empty trailing array is not
        // added.
        if (this.m_Growing && this.m_Pos > 0) {
            this.m_Msg.addLastBuffer(this.m_Buf, this.m_Pos);
            this.m_Buf = null;
            this.m_Growing = false;
        }
    }
}
