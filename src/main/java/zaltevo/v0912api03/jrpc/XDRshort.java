package zaltevo.v0912api03.jrpc;

/**
* encapsulation for the Sun RPC interface "short" datatype
*/
public class XDRshort implements XDRType
{
    private short m_Value = 0;

    /**
    * Gets the value of an XDR datatype
    */
    public short getValue ()
    {
        return m_Value;
    }
    /**
    * Sets the value of an XDR datatype
    */
    public void setValue (short a_Value)
    {
        m_Value = a_Value;
    }

    /**
    * encode a XDR data type to an output stream
    */
    public void xdrEncode (XDROutputStream xdrOutStream)
    {
        xdrOutStream.putShort (m_Value);
    }
    /**
    * decode a XDR data type from an input stream
    */
    public void xdrDecode (XDRInputStream xdrInStream)
        throws RPCError
    {
        m_Value = xdrInStream.getShort ();
    }
}
