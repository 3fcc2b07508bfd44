/*
 * Holds one string, empty at first, and writes or reads it as a length word, then its bytes, then
 * zero padding to four bytes.
 */
package zaltevo.v1130api31.jrpc;

/**
 * XDR wrapper for a string value.
 */

public class XDRstring implements XDRType
{
    private String m_Value;

    public XDRstring ()
    {
        this.m_Value = new String();
    }

    public String getValue ()
    {
        return this.m_Value;
    }

    public void setValue (String value)
    {
        this.m_Value = value;
    }

    /** {@inheritDoc} */
    public void xdrEncode (XDROutputStream xdrs)
    {
        xdrs.putString(this.m_Value);
    }

    /** {@inheritDoc} */
    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // No length limit applies beyond the bytes left in the message.
        this.m_Value = xdrs.getString();
    }
}
