package zaltevo.v0912api03.jrpc;

/**
* encapsulation for the Sun RPC interface "char" datatype
*/
public class XDRchar implements XDRType
{
    private char m_Value = ' ';

    /**
    * Gets the value of an XDR datatype
    */
    public char getValue ()
    {
        return m_Value;
    }
    /**
    * Sets the value of an XDR datatype
    */
    public void setValue (char a_Value)
    {
        m_Value = a_Value;
    }

    /**
    * encode a XDR data type to an output stream
    */
    public void xdrEncode (XDROutputStream xdrOutStream)
    {
        xdrOutStream.putChar (m_Value);
    }
    /**
    * decode a XDR data type from an input stream
    */
    public void xdrDecode (XDRInputStream xdrInStream)
        throws RPCError
    {
        m_Value = xdrInStream.getChar ();
    }
}
