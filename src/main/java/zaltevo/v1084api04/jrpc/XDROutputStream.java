/*
 * Encodes primitives, strings and byte arrays as big-endian XDR data in 4-byte units, packing the
 * bytes into 1024-byte buffers that go to an XDRMessageIOV as each one fills. Every put method
 * funnels through putByte. After finishMessage (run by getMessage or setPosition) hands over the
 * partly filled last buffer, putByte stops allocating and moves through buffers fetched from the
 * message instead. prepareLength and setLength back-patch a length word: reserve a zero int, write
 * the body, then store its byte count.
 */
package zaltevo.v1084api04.jrpc;

public class XDROutputStream
{
    /**
     * Receives each filled buffer and, once growing stops, supplies the buffers to rewrite.
     */
    private XDRMessageIOV m_Msg;
    private byte[] m_Buf;
    /**
     * Index of the next free byte in m_Buf, from 0 to 1024.
     */
    private int m_Pos;
    /**
     * Number of full buffers before m_Buf, so getPosition is m_BufNum * 1024 + m_Pos.
     */
    private int m_BufNum;
    /**
     * Stays true until finishMessage hands the partial buffer over.
     */
    private boolean m_Growing;
    private static final int XDR_UNIT_SIZE          = 4;
    private static final int XDR_BUFFER_SIZE        = 1024;

    public XDROutputStream(){
        m_Msg = new XDRMessageIOV();
        m_Buf = new byte[XDR_BUFFER_SIZE];
        m_Pos = 0;
        m_BufNum = 0;
        m_Growing = true;
    }

    public XDRMessageIOV getMessage(){
        finishMessage();
        return m_Msg;
    }

    public void putBoolean(boolean b){
        this.putByte(0);
        this.putByte(0);
        this.putByte(0);
        this.putByte(b == true ? 1 : 0);
    }

    public void putChar(char c){
        this.putByte(0);
        this.putByte(0);
        this.putByte(0);
        this.putByte(c);
    }

    public void putShort(short s){
        this.putByte(0);
        this.putByte(0);
        // The top two bytes are always zero, so a negative short is not sign-extended: -2 becomes
        // 00 00 FF FE.
        this.putByte(s >>> 8);
        this.putByte(s >>> 0);
    }

    public void putInt(int i){
        // Big-endian order; putByte's cast drops everything above each shifted byte.
        this.putByte(i >>> 24);
        this.putByte(i >>> 16);
        this.putByte(i >>> 8);
        this.putByte(i >>> 0);
    }

    public void putLong(long l){
        this.putByte((int)(l >>> 56));
        this.putByte((int)(l >>> 48));
        this.putByte((int)(l >>> 40));
        this.putByte((int)(l >>> 32));
        this.putByte((int)(l >>> 24));
        this.putByte((int)(l >>> 16));
        this.putByte((int)(l >>> 8));
        this.putByte((int)(l >>> 0));
    }

    public void putFloat(float f){
        this.putInt(Float.floatToIntBits(f));
    }

    public void putDouble(double d){
        this.putLong(Double.doubleToLongBits(d));
    }

    public void putString(String str){
        int length;
        int padSize;
        // The length counts chars, and each char contributes only its low byte. "abcde" writes
        // length 5, five bytes and three zero pad bytes, 12 bytes in all.
        length = str.length();
        this.putInt(length);
        padSize = calculatePad(length);
        for (int i=0 ; i < length; ++i) this.putByte(str.charAt(i));
        for (int i=0 ; i < padSize; ++i) this.putByte(0);
    }

    public void putString(String str, int maxsize) throws RPCError
    {
        // Checked before anything is written, so a rejected string leaves the stream unchanged.
        if (str.length() > maxsize){
            throw new RPCError("XDR_MAX_LENGTH");
        }
        putString(str);
    }

    public void putVariableOpaque(byte[] opaque) throws RPCError
    {
        // A null array is encoded the same as an empty one: a zero length and no data.
        int length = opaque == null ? 0 : opaque.length;
        this.putInt(length);
        if (length > 0)
            this.putFixedOpaque(opaque, length);
    }

    public void putVariableOpaque(byte[] opaque, int maxLength) throws RPCError
    {
        if (opaque != null && opaque.length > maxLength)
        {
            throw new RPCError("XDR_MAX_LENGTH");
        }
        this.putVariableOpaque(opaque);
    }

    public void putFixedOpaque(byte[] opaque, int size) throws RPCError
    {
        int length = opaque.length;
        // The array length must equal size exactly; a shorter array is rejected as well as a
        // longer one.
        if (length != size) {
            throw new RPCError("XDR_MAX_LENGTH");
        }
        int padSize = calculatePad(length);
        for (int i=0 ; i < length; ++i)
            this.putByte(opaque[i]);
        for (int i=0 ; i < padSize; ++i)
            this.putByte(0);
    }

    /**
     * Returns the current message position, meaning the total number of
     * bytes written so far within this message for this particular instance
     * of the output stream.
     * @return The position of the current message in bytes.
     */
    public int getPosition() {
        // Holds because every earlier buffer was filled to exactly 1024 bytes before putByte moved
        // past it.
        return m_BufNum * XDR_BUFFER_SIZE + m_Pos;
    }

    /**
     * Sets the current message position, finishing the message first so
     * that the position refers into its completed buffers.
     * @param position The new message position.
     */
    public void setPosition(int position) {
        finishMessage();
        // Position 2050 maps to buffer 2, offset 2.
        m_BufNum = position / XDR_BUFFER_SIZE;
        m_Pos = position % XDR_BUFFER_SIZE;
        m_Buf = m_Msg.getBuffer(m_BufNum);
    }

    public int prepareLength(){
        this.putInt(0);
        // The returned position points just past the placeholder word, which is why setLength
        // subtracts 4 to find it.
        return this.getPosition();
    }

    public void setLength(int start){
        // Counts only the bytes written after the placeholder, not the placeholder itself.
        int length = this.getPosition() - start;
        // Start 1028 puts the placeholder at buffer 1, offset 0. The four bytes never straddle
        // buffers while positions stay 4-aligned, which every public put method preserves.
        int bufNum = (start-XDR_UNIT_SIZE) / XDR_BUFFER_SIZE;
        int pos    = (start-XDR_UNIT_SIZE) % XDR_BUFFER_SIZE;
        byte[] buf;
        // While growing, the current buffer has not been handed to m_Msg yet, so a placeholder
        // inside it must be patched here.
        if (bufNum == m_BufNum) {
            buf = m_Buf;
        } else {
            buf = m_Msg.getBuffer(bufNum);
        }
        buf[pos+0] = (byte)(length >>> 24);
        buf[pos+1] = (byte)(length >>> 16);
        buf[pos+2] = (byte)(length >>> 8);
        buf[pos+3] = (byte)(length >>> 0);
    }

    /**
     * Encodes a byte into the current message.
     * @param i The byte to add to the message.
     */
    private void putByte(int i)
    {
        // The switch is lazy: a full buffer stays current until one more byte arrives.
        if (m_Pos >= XDR_BUFFER_SIZE) {
            if (m_Growing) {
                m_Msg.addFullBuffer(m_Buf);
                m_BufNum++;
                m_Pos = 0;
                m_Buf = new byte[XDR_BUFFER_SIZE];
            } else {
                m_BufNum++;
                m_Pos = 0;
                m_Buf = m_Msg.getBuffer(m_BufNum);
            }
        }
        m_Buf[m_Pos++] = (byte)i;
    }

    private int calculatePad(int length){
        int padSize = 0;
        int modSize;
        // Length 5 leaves remainder 1, so pad is 3; length 8 needs no pad.
        if ( (modSize = length % XDR_UNIT_SIZE) != 0){
            padSize = XDR_UNIT_SIZE - modSize;
        }
        return padSize;
    }

    private void finishMessage() {
        // Runs at most once with an effect; while the current buffer is still empty, nothing is
        // added and the stream keeps growing.
        if (m_Growing && m_Pos > 0) {
            m_Msg.addLastBuffer(m_Buf, m_Pos);
            m_Buf = null;
            m_Growing = false;
        }
    }

}
