package zaltevo.v0912api03.jrpc;

/**
* encapsulation for the Sun RPC interface "bool" datatype
*/
public class XDRboolean implements XDRType
{
    private boolean m_Value = false;

    /**
    * Gets the value of an XDR datatype
    */
    public boolean getValue ()
    {
        return m_Value;
    }
    /**
    * Sets the value of an XDR datatype
    */
    public void setValue (boolean a_Value)
    {
        m_Value = a_Value;
    }

    /**
    * encode a XDR data type to an output stream
    */
    public void xdrEncode (XDROutputStream xdrOutStream)
    {
        xdrOutStream.putBoolean (m_Value);
    }
    /**
    * decode a XDR data type from an input stream
    */
    public void xdrDecode (XDRInputStream xdrInStream)
        throws RPCError
    {
        m_Value = xdrInStream.getBoolean ();
    }
}
