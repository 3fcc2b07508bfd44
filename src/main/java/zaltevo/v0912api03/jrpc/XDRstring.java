package zaltevo.v0912api03.jrpc;

/**
* encapsulation for the Sun RPC interface "string" datatype
*/
public class XDRstring implements XDRType
{
    private String m_Value = new String ();

    /**
    * Gets the value of an XDR datatype
    */
    public String getValue ()
    {
        return m_Value;
    }
    /**
    * Sets the value of an XDR datatype
    */
    public void setValue (String a_Value)
    {
        m_Value = a_Value;
    }

    /**
    * encode a XDR data type to an output stream
    */
    public void xdrEncode (XDROutputStream xdrOutStream)
    {
        xdrOutStream.putString (m_Value);
    }
    /**
    * decode a XDR data type from an input stream
    */
    public void xdrDecode (XDRInputStream xdrInStream)
        throws RPCError
    {
        m_Value = xdrInStream.getString ();
    }
}
