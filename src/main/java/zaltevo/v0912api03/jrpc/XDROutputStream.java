package zaltevo.v0912api03.jrpc;

/**
*   A buffer for netowrk-style data
*/
public class XDROutputStream
{
    private        XDRMessageIOV    m_Msg;
    private        byte             m_Buf[];
    private        int              m_Pos;
    private        int              m_BufNum;
    private        boolean          m_Growing;

    private static final int        XDR_UNIT_SIZE = 4;
    private static final int        XDR_BUFFER_SIZE = 1024;

    /**
    *  initializace *growing* buffer
    */
    public XDROutputStream ()
    {
        m_Msg = new XDRMessageIOV ();
        m_Buf = new byte[XDR_BUFFER_SIZE];
        m_Pos = 0;
        m_BufNum = 0;
        m_Growing = true;
    }

    /**
    *  return full encoded message
    */
    public XDRMessageIOV getMessage ()
    {
        finishMessage ();
        return m_Msg;
    }

    //  encode primitive

    /**
    *    encode a primitive boolean value (xdr - bool)
    */
    public void putBoolean (boolean value)
    {
        //  xdr bool is 4 bytes with MSB
        putByte (0);
        putByte (0);
        putByte (0);
        putByte (value? 1: 0);
    }
    /**
    *    encode a primitive char value (xdr - char)
    */
    public void putChar (char value)
    {
        //  xdr char is 4 bytes with MSB
        putByte (0);
        putByte (0);
        putByte (0);
        putByte (value);
    }
    /**
    *    encode a primitive short value (xdr - short)
    */
    public void putShort (short value)
    {
        //  xdr short is 4 bytes with MSB
        putByte (0);
        putByte (0);
        putByte (value >>> 8);
        putByte (value >>> 0);
    }
    /**
    *    encode a primitive int value (xdr - int)
    */
    public void putInt (int value)
    {
        //  xdr int is 4 bytes with MSB
        putByte (value >>> 24);
        putByte (value >>> 16);
        putByte (value >>> 8);
        putByte (value >>> 0);
    }
    /**
    *    encode a primitive long value (xdr - hyper)
    */
    public void putLong (long value)
    {
        //  xdr hyper is 8 bytes with MSB
        putByte ((int) (value >>> 56));
        putByte ((int) (value >>> 48));
        putByte ((int) (value >>> 40));
        putByte ((int) (value >>> 32));
        putByte ((int) (value >>> 24));
        putByte ((int) (value >>> 16));
        putByte ((int) (value >>> 8));
        putByte ((int) (value >>> 0));
    }
    /**
    *    encode a primitive float value (xdr - float)
    */
    public void putFloat (float value)
    {
        //  xdr float is 4 bytes with MSB
        putInt (Float.floatToIntBits (value));
    }
    /**
    *    encode a primitive double value (xdr - double)
    */
    public void putDouble (double value)
    {
        //  xdr double is 8 bytes with MSB
        putLong (Double.doubleToLongBits (value));
    }

    /**
    *    encode a string value (xdr - string)
    */
    public void putString (String value)
    {
        int length = value.length ();
        putInt (length);

        //  xdr string is one byte per char, plus a pad to a byte boundry of 4
        int pad = calculatePad (length);

        //  output string
        for (int z1 = 0; z1 < length; z1++)
            putByte (value.charAt (z1));

        //  output padding
        for (int z1 = 0; z1 < pad; z1++)
            putByte (0);
    }

    /**
    *    encode a string value (xdr - string) with variable length
    */
    public void putString (String value, int maxlength)
        throws RPCError
    {
        //  verifiy maximum length of the string
        if (value.length () > maxlength)
            throw new RPCError ("XDR_MAX_LENGTH");
        putString (value);
    }
    /**
    *    encode a bytearray value (variable length xdr - opaque)
    */
    public void putVariableOpaque (byte bytearray[])
        throws RPCError
    {
        //  actual length of opaque data
        int length = (bytearray == null)? 0: bytearray.length;
        putInt (length);

        //  only non-empty data is put as fixed opaque
        if (length > 0)
            putFixedOpaque (bytearray, length);
    }
    /**
    *    encode a bytearray value (variable length xdr - opaque) with variable length
    */
    public void putVariableOpaque (byte bytearray[], int maxlength)
        throws RPCError
    {
        //  verifiy maximum length of the opaque data
        if (bytearray.length > maxlength)
            throw new RPCError ("XDR_MAX_LENGTH");

        //  put variable opaque
        putVariableOpaque (bytearray);
    }

    /**
    *    encode a bytearray value (fixed length xdr - opaque)
    */
    public void putFixedOpaque (byte bytearray[], int length)
        throws RPCError
    {
        int size = bytearray.length;

        //  verifiy that message has the right number of bytes
        if (size != length)
            throw new RPCError ("XDR_MAX_LENGTH");

        //  calculate padding
        int pad = calculatePad (size);

        //  encode
        for (int z1 = 0; z1 < size; z1++)
            putByte (bytearray[z1]);
        //  padding
        for (int z1 = 0; z1 < pad; z1++)
            putByte (0);
    }

    /**
    *  current position in the output stream
    */
    public int getPosition ()
    {
        return m_Msg.getMessageSize () + m_Pos;
    }

    /**
    *  set output stream to a new position
    */
    public void setPosition (int pos)
    {
        //  finish up growing message
        finishMessage ();

        m_BufNum = pos / XDR_BUFFER_SIZE;
        m_Pos    = pos % XDR_BUFFER_SIZE;
        m_Buf  = m_Msg.getBuffer (m_BufNum);
    }

    /**
    *  bookmark to later fill in length
    */
    public int prepareLength ()
    {
        //  reserve xdr unit
        putInt (0);

        return getPosition ();
    }

    /**
    *  fill in prepared length during later encodes
    */
    public void setLength (int pos)
    {
        //  calculate difference
        int length = getPosition () - pos;
        byte buf[];

        if ((pos - XDR_UNIT_SIZE) / XDR_BUFFER_SIZE == m_BufNum)
        {
            buf = m_Buf;
        } else
        {
            buf = m_Msg.getBuffer ((pos - XDR_UNIT_SIZE) / XDR_BUFFER_SIZE);
        }
        //  build up xdr unit: in MSB fashion
        int pos2 = (pos - XDR_UNIT_SIZE) % XDR_BUFFER_SIZE;
        buf[pos2++] = (byte) (length >>> 24);
        buf[pos2++] = (byte) (length >>> 16);
        buf[pos2++] = (byte) (length >>>  8);
        buf[pos2++] = (byte) (length >>>  0);
    }

    /**
    *  output a byte, but make sure the buffer is able to handle it
    */
    private void putByte (int value)
    {
        //  buffer has been filled
        if (m_Pos >= XDR_BUFFER_SIZE)
        {
            if (m_Growing)
            {
                //  growing buffer mode
                m_Msg.addFullBuffer (m_Buf);
                m_BufNum++;
                m_Pos = 0;
                m_Buf = new byte[XDR_BUFFER_SIZE];
            } else
            {
                //  get shared buffer
                m_BufNum++;
                m_Pos = 0;
                m_Buf = m_Msg.getBuffer (m_BufNum);
            }
        }
        m_Buf[m_Pos++] = (byte) value;
    }

    /**
    *  xdr stores thing on even 4 byte (xdr unit) boundaries.
    */
    private int calculatePad (int size)
    {
        int mod = size % XDR_UNIT_SIZE;
        int pad = 0;
        if (mod != 0)
            pad = XDR_UNIT_SIZE - mod;
        return pad;
    }

    /**
    *  clean up growing
    */
    private void finishMessage ()
    {
        if (m_Growing && m_Pos > 0)
        {
            //  growing buffer mode
            m_Msg.addLastBuffer (m_Buf, m_Pos);
            m_Buf = null;
            m_Growing = false;
        }
    }
}
